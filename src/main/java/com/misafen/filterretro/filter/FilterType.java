package com.misafen.filterretro.filter;

/**
 * The editor's effect categories, one per button of MainBottomBar; NONEFILTER clears them all.
 */
public enum FilterType {
    NONEFILTER,
    LookupFilter,
    AdjustFilter,
    LightShadowFilter,
    ColorFilter,
    GrainFilter,
    GradientFilter,
    ThreeD_EffectFilter
}
