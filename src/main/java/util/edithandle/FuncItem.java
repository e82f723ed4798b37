package util.edithandle;

/**
 * One entry of an editing strip: the name it shows and whether it is locked behind a purchase.
 */
public class FuncItem {
    public String name;
    public boolean locked;

    public FuncItem(String name) {
        this.name = name;
    }
}
