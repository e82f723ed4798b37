/*
 * Shows an ad as a bare icon. initView places an ImageView that fills the view inside a shimmer
 * placeholder, which animates until showAd runs. showAd passes the icon URL to the shared
 * ImageLoader, calls stopLoading, and then adds the badge view returned by adChoise.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.facebook.shimmer.ShimmerFrameLayout;

public class AdViewIcon extends BaseAdView {
    private ImageView mAppIcon;

    public AdViewIcon(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        placehoder = new ShimmerFrameLayout(getContext());
        mAppIcon = new ImageView(getContext());
        mAppIcon.setId(createIdView());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mAppIcon.setLayoutParams(iconParams);
        // HODER_COLOR fills the icon as a placeholder block under the shimmer until an image is
        // displayed.
        mAppIcon.setBackgroundColor(HODER_COLOR);
        placehoder.addView(mAppIcon);
        placehoder.startShimmerAnimation();
        addView(placehoder);
    }

    @Override
    public void showAd(MonsterAd monsterAd) {
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), mAppIcon);
        stopLoading();
        ImageView choise = adChoise(new ImageView(getContext()));
        // The badge is 20 by 9 dp, centred horizontally and 3dp from the top, and it is drawn at
        // 60% opacity over the icon.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(9));
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.topMargin=dpToPx(3);
        choise.setLayoutParams(layoutParams);
        choise.setAlpha(0.6f);
        addView(choise);

    }

    @Override
    public ImageView getAdIconView() {
        return mAppIcon;
    }
}
