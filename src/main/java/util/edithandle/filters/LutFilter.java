package util.edithandle.filters;

/**
 * A lookup-table filter; lutName goes into the renderer's "@adjust lut" config.
 */
public class LutFilter extends EffectFilter {
    public String lutName;

    public LutFilter(String name, String lutName, boolean locked) {
        super(name, "@adjust lut " + lutName, locked);
        this.lutName = lutName;
    }
}
