package com.appsflyer.adx.ads;

/**
 * Hears an ad's life: loaded or failed to load, opened and closed (full-screen ads).
 */
public interface MonsterAdListener {
    void onAdLoaded();

    void onAdError();

    void onAdOpened();

    void onAdClosed();
}
