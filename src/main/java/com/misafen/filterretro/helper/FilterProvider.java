package com.misafen.filterretro.helper;

import android.content.Context;

import com.misafen.filterretro.AppPreferences;
import com.misafen.filterretro.PicApplication;
import com.misafen.filterretro.filter.FilterType;

import billing.PurchaseChecker;

import java.util.ArrayList;
import java.util.List;

import util.edithandle.FuncItem;
import util.edithandle.filters.EffectFilter;
import util.edithandle.filters.LutFilter;

/**
 * The effect lists of the filter strips.
 */
public class FilterProvider {
    private static final String[] LUT_NAMES = {"Film", "Kodak", "Fuji", "Polaroid", "Sepia", "Faded", "Noir", "Vintage"};
    /**
     * The first this many LUT filters are free, the rest are locked.
     */
    private static final int FREE_LUTS = 3;
    /**
     * The effects of the other categories: name, then renderer config.
     */
    private static final String[][] ADJUST = {{"Bright", "@adjust brightness 0.2"}, {"Contrast", "@adjust contrast 1.3"},
            {"Saturate", "@adjust saturation 1.4"}, {"Exposure", "@adjust exposure 0.4"}, {"Sharpen", "@adjust sharpen 2"}};
    private static final String[][] LIGHT_SHADOW = {{"Glow", "@adjust shadowhighlight 0 80"},
            {"Shade", "@adjust shadowhighlight -80 0"}, {"Vignette", "@vignette 0.1 0.9"}, {"Leak", "@blend add light_leak 80"}};
    private static final String[][] COLOR = {{"Warm", "@adjust whitebalance 0.3 1"}, {"Cool", "@adjust whitebalance -0.3 1"},
            {"Rose", "@adjust colorbalance 0.3 -0.1 0"}, {"Teal", "@adjust colorbalance -0.2 0.1 0.3"},
            {"Mono", "@adjust saturation 0"}};
    private static final String[][] GRAIN = {{"Fine", "@blend overlay grain_fine 60"}, {"Coarse", "@blend overlay grain_coarse 80"},
            {"Dust", "@blend screen dust 70"}};
    private static final String[][] GRADIENT = {{"Sunset", "@blend softlight gradient_sunset 80"},
            {"Sky", "@blend softlight gradient_sky 80"}, {"Dusk", "@blend softlight gradient_dusk 80"}};
    private static final String[][] THREE_D = {{"Shift", "@blend screen threed_shift 70"}, {"Split", "@blend screen threed_split 70"},
            {"Ghost", "@blend lighten threed_ghost 60"}};
    /**
     * The first this many colour effects are free, the rest are locked.
     */
    private static final int FREE_COLORS = 2;

    /**
     * A fresh list of the LUT filters, locked past the free ones until the filters are bought.
     */
    public static List<FuncItem> getFilters() {
        boolean bought = PurchaseChecker.isPurchased(PicApplication.getInstance());
        List<FuncItem> list = new ArrayList<>();
        for (int i = 0; i < LUT_NAMES.length; i++) {
            list.add(new LutFilter(LUT_NAMES[i], LUT_NAMES[i].toLowerCase(), i >= FREE_LUTS && !bought));
        }
        return list;
    }

    /**
     * A fresh list of the category's effects, without the locks that the unlocks bought lift: the
     * LUT filters for LookupFilter, none for NONEFILTER.
     */
    public static List<FuncItem> getEffects(FilterType type) {
        switch (type) {
            case LookupFilter:
                return getFilters();
            case AdjustFilter:
                return effects(ADJUST, ADJUST.length);
            case LightShadowFilter:
                return effects(LIGHT_SHADOW, LIGHT_SHADOW.length);
            case ColorFilter:
                // Unlocked by the colour-effect purchase or the all unlock.
                Context app = PicApplication.getInstance();
                boolean bought = AppPreferences.PurchaseChecker.isAllUnlocked(app)
                        || AppPreferences.PurchaseChecker.isColorEffectUnlocked(app);
                return effects(COLOR, bought ? COLOR.length : FREE_COLORS);
            case GrainFilter:
                return effects(GRAIN, GRAIN.length);
            case GradientFilter:
                return effects(GRADIENT, GRADIENT.length);
            case ThreeD_EffectFilter:
                return effects(THREE_D, THREE_D.length);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * A fresh list of the table's effects, locked from index free on.
     */
    private static List<FuncItem> effects(String[][] table, int free) {
        List<FuncItem> list = new ArrayList<>();
        for (int i = 0; i < table.length; i++) {
            list.add(new EffectFilter(table[i][0], table[i][1], i >= free));
        }
        return list;
    }
}
