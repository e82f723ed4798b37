/*
 * Contract for views that take a background gradient given as start and end colours.
 */
package com.appsflyer.adx.ads.monster;

public interface GradientBackground {
    void setBackgroundGradient(int startColor, int endColor);
}
