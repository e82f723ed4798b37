/*
 * Static entry points for showing ads: a reward video through the shared RewardAdsHelper, an
 * interstitial shown behind a loading dialog, and a location-permission check. The two shorter
 * showFullScreenAds overloads pass a null placement and listener down to the three-argument one,
 * which does nothing when the app config marks ads as removed. Otherwise it loads a fresh
 * interstitial. Once the ad loads, the dialog appears and the ad is shown a second later; once the
 * ad opens, the dialog is dismissed half a second after. Each callback is passed on to the
 * caller's listener when one is given.
 */
package com.appsflyer.adx.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;

public class AdsUtils {
    public static void rewardVideo(Context context, RewardAdsHelper.OnRewardLoadListener listener) {
        LogUtils.log("#Reward Video");
        RewardAdsHelper rewardAds = RewardAdsHelper.getInstance(context);
        rewardAds.setOnRewardLoadListener(listener);
        // Shows only an ad that is already loaded; otherwise this logs and starts a new load for a
        // later call, and the listener gets no callback.
        if (rewardAds.isLoaded()) {
            rewardAds.showRewardVideo();
        }else{
            Log.wtf("Reward","not load");
            rewardAds.loadRewardVideo();
        }
    }

    public static void showFullScreenAds(final Activity activity){
        showFullScreenAds(activity , null);
    }
    public static void showFullScreenAds(final Activity activity, final MonsterAdListener adListener) {
        showFullScreenAds(activity, null, adListener);
    }

    /** The same with the ad of placement (the default one when null). */
    public static void showFullScreenAds(final Activity activity, final String placement, final MonsterAdListener adListener) {
        if (!AppConfig.getInstance(activity).isRemoveAds()) {
            // A new dialog and ad are made on each call, and the listener below captures both.
            final LoadingAdsDialog loadingAdsDialog = new LoadingAdsDialog(activity);
            final MonsterInterstitialAd interstitialAd = new MonsterInterstitialAd(activity);
            interstitialAd.setPlacement(placement);
            interstitialAd.setMonsterAdListener(new MonsterAdListener() {
                @Override
                public void onAdLoaded() {
                    // isDestroyed exists only from API 17, so older devices skip that check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                        loadingAdsDialog.show();
                        // The dialog becomes cancelable from here on, overriding its own
                        // non-cancelable default, so the user can back out while the ad is
                        // pending.
                        loadingAdsDialog.setCancelable(true);
                        // new Handler() binds to the calling thread's Looper, so this callback
                        // must arrive on a thread that has one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd.showAd();
                            }
                        }, 1000);

                        // If the activity is already destroyed, the dialog, the ad and the
                        // caller's onAdLoaded are all skipped.
                        if(adListener != null) adListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdError() {
                    // An error is only forwarded; the dialog is not touched here.
                    if (adListener != null) adListener.onAdError();

                }

                @Override
                public void onAdOpened() {
                    if (adListener != null) adListener.onAdOpened();
                    // The activity may be destroyed during the 500 ms wait, so the check is
                    // repeated before dismissing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                                loadingAdsDialog.dismiss();
                            }
                        }
                    }, 500);
                }

                @Override
                public void onAdClosed() {
                    if (adListener != null) adListener.onAdClosed();
                }
            });
            interstitialAd.loadAd();
        }
    }

    public static boolean checkPermission(Context context){
        // True only if fine location is granted to this app or to the process calling into it.
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
