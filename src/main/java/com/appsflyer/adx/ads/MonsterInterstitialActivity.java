/*
 * Shows the interstitial that MonsterInterstitialAd.showAd handed over through its static showing
 * field: the ad fills an InterstitialAdViewLayout, its action button opens the ad through
 * goPlayStore, and the listener hears opened on create and closed once the activity finishes.
 */
package com.appsflyer.adx.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.appsflyer.adx.ads.monster.InterstitialAdViewLayout;
import com.appsflyer.adx.commons.ad.MonsterAd;

/**
 * Full-screen activity of MonsterInterstitialAd: shows its ad in an InterstitialAdViewLayout,
 * whose close button finishes it once the countdown is over.
 */
public class MonsterInterstitialActivity extends Activity {
    private MonsterInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = MonsterInterstitialAd.showing;
        // With no ad handed over there is nothing to show, so the activity finishes at once and no
        // listener is told anything.
        if (interstitialAd == null) {
            finish();
            return;
        }
        final MonsterAd monsterAd = interstitialAd.monsterAd;
        InterstitialAdViewLayout layout = new InterstitialAdViewLayout(this);
        setContentView(layout);
        layout.showAd(monsterAd);
        layout.getAdActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monsterAd.goPlayStore(MonsterInterstitialActivity.this);
            }
        });
        if (interstitialAd.adListener != null) interstitialAd.adListener.onAdOpened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing() separates a real close from a destroy for a configuration change, so
        // onAdClosed fires only when the activity is going away for good.
        if (isFinishing() && interstitialAd != null && interstitialAd.adListener != null) {
            interstitialAd.adListener.onAdClosed();
        }
    }
}
