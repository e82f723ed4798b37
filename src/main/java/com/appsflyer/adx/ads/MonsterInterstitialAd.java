package com.appsflyer.adx.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.adx.commons.DeviceUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.ad.MonsterAdLoader;

import java.util.Map;

/**
 * Interstitial ad: loads an ad from the ad server; showAd opens it full screen in
 * MonsterInterstitialActivity, which tells the listener when it is opened and closed.
 */
public class MonsterInterstitialAd {
    /** The ad that MonsterInterstitialActivity shows. */
    static MonsterInterstitialAd showing;

    private final Context context;
    /** The request's action, also its placement when none is given: interstitial or reward. */
    private final String action;
    /** The placement asked for; the action when null. */
    private String placement;
    MonsterAd monsterAd;
    MonsterAdListener adListener;

    public MonsterInterstitialAd(Activity activity) {
        this(activity, "interstitial");
    }

    MonsterInterstitialAd(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    public void setMonsterAdListener(MonsterAdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for the ad of this placement instead (the default one when null). */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void loadAd() {
        Map<String, String> params = DeviceUtils.getInstance(context).creatDeviceInfoParams();
        params.put("action", action);
        params.put("placement", placement == null ? action : placement);
        new MonsterAdLoader.Builder(context).setOnLoadMonsterAdListener(new MonsterAdLoader.OnLoadMonsterAdListener() {
            @Override
            public void onLoadMonsterAdSuccess(MonsterAd ad) {
                monsterAd = ad;
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onLoadMonsterAdFail() {
                if (adListener != null) adListener.onAdError();
            }
        }).build().loadMonsterAdWithParams(params);
    }

    /** Opens the loaded ad full screen; does nothing before it has loaded. */
    public void showAd() {
        if (monsterAd == null) return;
        showing = this;
        Intent intent = new Intent(context, MonsterInterstitialActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
