package com.appsflyer.adx.ads;

import android.content.Context;

/**
 * Keeps a reward ad loaded from the ad server and shows it full screen; the reward is earned when
 * the ad is closed, and then the next one loads.
 */
public class RewardAdsHelper {
    private static RewardAdsHelper instance;
    private final MonsterInterstitialAd rewardAd;
    private OnRewardLoadListener onRewardLoadListener;

    private RewardAdsHelper(Context context) {
        rewardAd = new MonsterInterstitialAd(context, "reward");
        rewardAd.setMonsterAdListener(new MonsterAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                if (onRewardLoadListener != null) onRewardLoadListener.onRewarded();
                rewardAd.loadAd();
            }
        });
        rewardAd.loadAd();
    }

    /** The one helper, which starts loading a reward ad when first made. */
    public static RewardAdsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setOnRewardLoadListener(OnRewardLoadListener onRewardLoadListener) {
        this.onRewardLoadListener = onRewardLoadListener;
    }

    public boolean isLoaded() {
        return rewardAd.monsterAd != null;
    }

    public void loadRewardVideo() {
        rewardAd.loadAd();
    }

    public void showRewardVideo() {
        rewardAd.showAd();
    }

    public interface OnRewardLoadListener {
        /** The reward ad was watched and closed. */
        void onRewarded();
    }
}
