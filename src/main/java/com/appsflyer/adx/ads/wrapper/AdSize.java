package com.appsflyer.adx.ads.wrapper;

/**
 * Sizes of the ad views.
 */
public enum AdSize {
    SMALL
}
