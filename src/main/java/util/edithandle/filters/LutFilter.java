package util.edithandle.filters;

import util.edithandle.FuncItem;

/**
 * A lookup-table filter; lutName goes into the renderer's "@adjust lut" config.
 */
public class LutFilter extends FuncItem {
    public String lutName;

    public LutFilter(String name, String lutName, boolean locked) {
        super(name);
        this.lutName = lutName;
        this.locked = locked;
    }
}
