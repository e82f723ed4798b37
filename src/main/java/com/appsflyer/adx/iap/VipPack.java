package com.appsflyer.adx.iap;

import android.content.Context;

/**
 * The packs that remove the ads: a one-time purchase, a monthly subscription, and a week that is
 * bought again when it runs out.
 */
public enum VipPack {
    LIFETIME(".lifetime"), MONTHLY(".monthly"), WEEk(".week");

    private final String suffix;

    VipPack(String suffix) {
        this.suffix = suffix;
    }

    /** The store's product id: the app's package name and the pack's suffix. */
    public String getSkuId(Context context) {
        return context.getPackageName() + suffix;
    }
}
