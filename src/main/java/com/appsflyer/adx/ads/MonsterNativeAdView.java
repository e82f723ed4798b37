/*
 * Adds the action "native" and this view's placement to the device-info params, loads through
 * MonsterAdLoader, and on success fills the custom BaseAdView with the ad's texts, rating and
 * images before telling the listener. A failure only reaches the listener. Taps on the ad view or
 * its action button all go to the ad through goPlayStore.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appsflyer.adx.ads.monster.BaseAdView;
import com.appsflyer.adx.commons.DeviceUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.ad.MonsterAdLoader;
import com.appsflyer.adx.commons.lazylist.ImageLoader;

import java.util.Map;

/**
 * Native ad: loads an ad for its placement from the ad server and shows it in its custom ad view
 * (set before loadAd). A tap on the ad or its action opens the ad's link or store page.
 */
public class MonsterNativeAdView extends FrameLayout {
    private final String placement;
    private BaseAdView customAdView;
    private MonsterAdListener adListener;

    public MonsterNativeAdView(Context context, String placement) {
        super(context);
        this.placement = placement;
    }

    public void setCustomAdview(BaseAdView adView) {
        customAdView = adView;
        // Clearing the children first keeps at most one ad view inside; a later call swaps the
        // layout shown.
        removeAllViews();
        addView(adView);
    }

    public void setAdListener(MonsterAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Map<String, String> params = DeviceUtils.getInstance(getContext()).creatDeviceInfoParams();
        params.put("action", "native");
        params.put("placement", placement);
        new MonsterAdLoader.Builder(getContext()).setOnLoadMonsterAdListener(new MonsterAdLoader.OnLoadMonsterAdListener() {
            @Override
            public void onLoadMonsterAdSuccess(MonsterAd monsterAd) {
                // The view is filled before onAdLoaded, so a listener that reveals this view finds
                // the ad already in place.
                showAd(monsterAd);
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onLoadMonsterAdFail() {
                if (adListener != null) adListener.onAdError();
            }
        }).build().loadMonsterAdWithParams(params);
    }

    /** Fills the custom ad view through its getters, then lets it show the ad its own way. */
    private void showAd(final MonsterAd monsterAd) {
        BaseAdView adView = customAdView;
        // A single listener is shared by the action button and the whole ad view, so both open the
        // same ad.
        OnClickListener open = new OnClickListener() {
            @Override
            public void onClick(View view) {
                monsterAd.goPlayStore(getContext());
            }
        };
        // A layout's getter may give null when it has no such view, so each field is set only
        // where a view exists.
        if (adView.getAdTitleView() != null) adView.getAdTitleView().setText(monsterAd.getTitle());
        if (adView.getAdDescriptionView() != null) adView.getAdDescriptionView().setText(monsterAd.getDescription());
        if (adView.getAdActionView() != null) {
            adView.getAdActionView().setText(monsterAd.getCallAction());
            adView.getAdActionView().setOnClickListener(open);
        }
        // The rate string is parsed as a float, so "4.5" shows four and a half stars; with no rate
        // the bar is left as it was.
        if (adView.getAdRating() != null && monsterAd.getRate() != null) {
            adView.getAdRating().setRating(Float.parseFloat(monsterAd.getRate()));
        }
        showImage(monsterAd.getIcon(), adView.getAdIconView());
        showImage(monsterAd.getBanner(), adView.getAdCoverView());
        adView.setOnClickListener(open);
        adView.stopLoading();
        adView.showAd(monsterAd);
    }

    private void showImage(String url, View view) {
        // The icon and cover getters return plain Views; only an ImageView gets the image loaded
        // into it, and any other view is left alone.
        if (view instanceof ImageView) {
            ImageLoader.getInstance(getContext()).DisplayImage(url, (ImageView) view);
        }
    }
}
