package util.edithandle.filters;

import util.edithandle.FuncItem;

/**
 * An editor effect with its renderer config, such as "@adjust brightness 0.2".
 */
public class EffectFilter extends FuncItem {
    public String config;

    public EffectFilter(String name, String config, boolean locked) {
        super(name);
        this.config = config;
        this.locked = locked;
    }
}
