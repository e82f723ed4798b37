/*
 * Builds a compact native ad row in code: a 50dp icon on the left, a bold green action button
 * pinned right and vertically centred, and between them a one-line title, a small five-star rating
 * bar and a 10sp description stacked top to bottom. The constructor fixes the ad size to SMALL and
 * the text colour to white, and initView delegates to initLayout, which creates every child and
 * keeps references in the fields. The getters expose those views; the cover and advertiser getters
 * return null because this layout has neither.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.ads.wrapper.AdSize;
import com.appsflyer.adx.commons.ad.MonsterAd;

public class AdNativeSmall extends BaseAdView {

    private ImageView mAppIcon;
    private Button mActionButton;
    private TextView mAppTitle;
    private TextView mDescription;
    private RatingBar mRatingBar;

    public AdNativeSmall(Context context) {
        super(context);
        setAdSize(AdSize.SMALL);
        setTextColor(Color.WHITE);
    }

    @Override
    protected void initView() {
        initLayout();
    }

    /**
     * RIGHT_OF, LEFT_OF and BELOW store the anchor's id, so each anchor gets an id from
     * createIdView before any rule refers to it. That is why the icon and button are built before
     * the title, rating and description. The description gets no id because nothing is anchored to
     * it.
     */
    private void initLayout() {
        RelativeLayout rlAligner = new RelativeLayout(getContext());
        // This empty aligner fills the whole ad view.
        rlAligner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(rlAligner);
        mAppIcon=new ImageView(getContext());
        mAppIcon.setId(createIdView());
        // Fixed 50dp square; the 8dp right margin keeps the text column off the icon.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(50), dpToPx(50));
        iconParams.rightMargin = dpToPx(8);
        mAppIcon.setLayoutParams(iconParams);
        addView(mAppIcon);

        mActionButton = new Button(getContext());
        mActionButton.setId(createIdView());
        // The button has a fixed 36dp height. ALIGN_PARENT_RIGHT plus CENTER_VERTICAL pins it to
        // the right edge halfway down, and the 8dp left margin separates it from the views placed
        // LEFT_OF it.
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  dpToPx(36));
        actionParams.leftMargin = dpToPx(8);
        actionParams.rightMargin= dpToPx(5);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionParams.addRule( RelativeLayout.CENTER_VERTICAL);
        mActionButton.setLayoutParams(actionParams);
        mActionButton.setPadding(dpToPx(7), 0, dpToPx(7), 0);
        mActionButton.setTypeface(null, Typeface.BOLD);
        mActionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mActionButton.setTextColor(Color.WHITE);
        // setBackground exists only from API 16 (JELLY_BEAN), so older releases take the same
        // createBgActionButton drawable through the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mActionButton.setBackground(createBgActionButton(Color.parseColor("#659c38")));
        } else {
            mActionButton.setBackgroundDrawable(createBgActionButton(Color.parseColor("#659c38")));
        }
        addView(mActionButton);

        mAppTitle = new TextView(getContext());
        mAppTitle.setId(createIdView());
        // The MATCH_PARENT width is bounded by the RIGHT_OF and LEFT_OF rules, so the title fills
        // exactly the gap between icon and button. Long names are cut to one line with an ellipsis
        // rather than wrapping.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dpToPx(1);
        titleParams.addRule(RelativeLayout.RIGHT_OF, mAppIcon.getId());
        titleParams.addRule(RelativeLayout.LEFT_OF, mActionButton.getId());
        mAppTitle.setLayoutParams(titleParams);
        mAppTitle.setTypeface(null, Typeface.BOLD);
        mAppTitle.setTextColor(getTitleColor());
        mAppTitle.setMaxLines(1);
        mAppTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(mAppTitle);

        // The wrapper's LinearLayout params from getRatingLayout are replaced here by
        // RelativeLayout params that stack it under the title in the same icon-to-button column.
        LinearLayout rating = getRatingLayout();
        rating.setId(createIdView());
        RelativeLayout.LayoutParams ratingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ratingParams.addRule(RelativeLayout.BELOW, mAppTitle.getId());
        ratingParams.addRule(RelativeLayout.LEFT_OF, mActionButton.getId());
        ratingParams.addRule(RelativeLayout.RIGHT_OF, mAppIcon.getId());
        rating.setLayoutParams(ratingParams);
        // This margin still takes effect after setLayoutParams, because the view keeps this same
        // params object and reads it at layout time.
        ratingParams.rightMargin = dpToPx(8);
        addView(rating);


        mDescription = new TextView(getContext());
        mDescription.setTextColor(getDescriptionColor());
        mDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.addRule(RelativeLayout.BELOW, rating.getId());
        descriptionParams.addRule(RelativeLayout.LEFT_OF, mActionButton.getId());
        descriptionParams.addRule(RelativeLayout.RIGHT_OF, mAppIcon.getId());
        descriptionParams.rightMargin = dpToPx(8);
        mDescription.setLayoutParams(descriptionParams);
        addView(mDescription);

    }

    /**
     * Wraps the RatingBar in a horizontal LinearLayout and also stores the bar in mRatingBar, so
     * getAdRating returns the bar while initLayout positions the wrapper. The bar uses the small
     * platform style with five stars and starts at 4.8 until setRating is called again.
     */
    private LinearLayout getRatingLayout() {
        LinearLayout rating = new LinearLayout(getContext());
        rating.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rating.setOrientation(LinearLayout.HORIZONTAL);
        mRatingBar = new RatingBar(getContext(), null, android.R.attr.ratingBarStyleSmall);
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ratingParams.rightMargin = dpToPx(5);
        mRatingBar.setLayoutParams(ratingParams);
        mRatingBar.setNumStars(5);
        mRatingBar.setRating(4.8f);
        rating.addView(mRatingBar);
        return rating;
    }

    @Override
    public void showAd(final MonsterAd monsterAd) {
    }


    @Override
    public View getAdIconView() {
        return mAppIcon;
    }

    @Override
    public Button getAdActionView() {
        return mActionButton;
    }

    @Override
    public TextView getAdTitleView() {
        return mAppTitle;
    }

    @Override
    public TextView getAdDescriptionView() {
        return mDescription;
    }

    @Override
    public RatingBar getAdRating() {
        return mRatingBar;
    }

    /**
     * This layout has no cover image, so callers get null here and also from getAdvertiserView.
     */
    @Override
    public View getAdCoverView() {
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        return null;
    }

}
