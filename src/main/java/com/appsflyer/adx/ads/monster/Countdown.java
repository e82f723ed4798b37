/*
 * Contract for views that can begin a countdown through a single startCountdown call.
 */
package com.appsflyer.adx.ads.monster;

public interface Countdown {
    void startCountdown();
}
