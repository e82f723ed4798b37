/*
 * Stand-in for the ad service's SDK (com.facebook.ads): banner sizes; c is the 50dp high banner.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize();

    private AdSize() {
    }
}
