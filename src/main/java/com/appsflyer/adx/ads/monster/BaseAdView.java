package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.ads.wrapper.AdSize;
import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ViewUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the ad layouts: builds its views in initView (called from the constructor) and hands
 * them out through the getters, which MonsterNativeAdView fills before calling showAd. A getter
 * gives null where a layout has no such view.
 */
public abstract class BaseAdView extends RelativeLayout {
    /** Background of the views while the ad loads. */
    protected static final int HODER_COLOR = Color.parseColor("#dddddd");

    /** The shimmer around the content while the ad loads, when a layout has one. */
    protected ShimmerFrameLayout placehoder;
    private int textColor = Color.BLACK;
    private AdSize adSize;
    private TextView advertiser;

    public BaseAdView(Context context) {
        super(context);
        initView();
    }

    protected abstract void initView();

    public abstract void showAd(MonsterAd monsterAd);

    protected int dpToPx(int dp) {
        return ResourceUtils.dpToPx(getContext(), dp);
    }

    protected int createIdView() {
        return ViewUtils.createIdView();
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Sets the colour that the text colours below derive from. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    protected int getTitleColor() {
        return textColor;
    }

    protected int getDescriptionColor() {
        return withAlpha(textColor, 0xb0);
    }

    protected int getSponsorColor() {
        return withAlpha(textColor, 0x80);
    }

    protected int getButtonColor() {
        return Color.parseColor("#2466b7");
    }

    protected int getButtonTextColor() {
        return Color.WHITE;
    }

    private static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** Ends the loading shimmer. */
    public void stopLoading() {
        if (placehoder != null) {
            placehoder.stopShimmerAnimation();
        }
    }

    /** Gives the view the ad-choices badge (a plain grey tag) and returns it. */
    protected ImageView adChoise(ImageView view) {
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.LTGRAY);
        badge.setCornerRadius(dpToPx(2));
        view.setImageDrawable(badge);
        return view;
    }

    protected Drawable createBgActionButton(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dpToPx(3));
        return drawable;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdCoverView() {
        return null;
    }

    public Button getAdActionView() {
        return null;
    }

    public TextView getAdTitleView() {
        return null;
    }

    public TextView getAdDescriptionView() {
        return null;
    }

    public RatingBar getAdRating() {
        return null;
    }

    /**
     * The advertiser's name. Layouts that show it give their own view; this one is kept but not
     * laid out, so setting its text is always safe.
     */
    public TextView getAdvertiserView() {
        if (advertiser == null) {
            advertiser = new TextView(getContext());
        }
        return advertiser;
    }
}
