package com.misafen.filterretro.helper;

import java.util.ArrayList;
import java.util.List;

import util.edithandle.FuncItem;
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
     * A fresh list of the LUT filters.
     */
    public static List<FuncItem> getFilters() {
        List<FuncItem> list = new ArrayList<>();
        for (int i = 0; i < LUT_NAMES.length; i++) {
            list.add(new LutFilter(LUT_NAMES[i], LUT_NAMES[i].toLowerCase(), i >= FREE_LUTS));
        }
        return list;
    }
}
