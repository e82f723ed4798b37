/*
 * Builds a banner ad from a full-width, centre-cropped cover image with a translucent white panel
 * laid over its bottom edge. The panel holds a bold one-line title and a two-line description.
 * initView assembles the tree through the init helpers, which fill the fields that the cover,
 * title and description getters return. dpToPx is overridden to round dp values to the nearest
 * pixel.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ad.MonsterAd;

public class AdViewBanner extends BaseAdView {


    private TextView mAppTitle;
    private TextView mDescription;
    private TextView mSponsored;
    private ImageView mCover;

    public AdViewBanner(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

        // The cover is added to the FrameLayout before the information panel. FrameLayout draws
        // its children in insertion order, so the panel appears on top of the image.
        ImageView imageView = createCoverView();

        FrameLayout flContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flContainer.setLayoutParams(params);

        LinearLayout llInformation = new LinearLayout(getContext());
        FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        llInformation.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        // BOTTOM gravity anchors the panel to the lower edge of the frame, so it overlays the
        // cover instead of sitting below it.
        llParams.gravity = Gravity.BOTTOM;
        llInformation.setLayoutParams(llParams);
        llInformation.setOrientation(LinearLayout.VERTICAL);
        llInformation.setBackgroundColor(Color.WHITE);
        // getBackground returns a drawable here only because setBackgroundColor ran just above. An
        // alpha of 95 out of 255 leaves the white at about 37% opacity, so the cover shows through
        // behind the text.
        llInformation.getBackground().setAlpha(95);


        initTitle();
        llInformation.addView(mAppTitle);

        initDescription();
        llInformation.addView(mDescription);

        flContainer.addView(imageView);
        flContainer.addView(llInformation);
        addView(flContainer);
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
    }

    private void initTitle() {
        mAppTitle = new TextView(getContext());
        mAppTitle.setId(createIdView());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mAppTitle.setLayoutParams(titleParams);
        mAppTitle.setTypeface(null, Typeface.BOLD);
        mAppTitle.setTextColor(getTitleColor());
        mAppTitle.setMaxLines(1);
        mAppTitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    private void initDescription() {
        mDescription = new TextView(getContext());
        mDescription.setId(createIdView());
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descParams.rightMargin = dpToPx(8);
        mDescription.setLayoutParams(descParams);
        // Exactly two lines are reserved for the description, and the LengthFilter cuts any text
        // set on the view to its first 150 characters.
        mDescription.setLines(2);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(150);
        mDescription.setFilters(FilterArray);
    }

    /**
     * Builds a 10sp "Sponsored" label in the sponsor colour.
     */
    private void initSponsor() {
        mSponsored = new TextView(getContext());
        mSponsored.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSponsored.setText("Sponsored");
        mSponsored.setTextColor(getSponsorColor());
        mSponsored.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    private ImageView createCoverView() {
        mCover = new ImageView(getContext());
        mCover.setId(createIdView());
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mCover.setLayoutParams(coverParams);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mCover;
    }


    @Override
    public View getAdCoverView() {
        return mCover;
    }

    @Override
    public TextView getAdTitleView() {
        return mAppTitle;
    }

    @Override
    public TextView getAdDescriptionView() {
        return mDescription;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates. At density 1.5, 5dp
     * gives 7.5 + 0.5 = 8 px, where plain truncation would give 7.
     */
    @Override
    protected int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void showAd(MonsterAd monsterAd) {

    }
}
