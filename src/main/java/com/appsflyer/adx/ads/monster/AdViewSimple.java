/*
 * Builds a simple ad card: a 64dp icon next to a column holding a bold one-line title, an italic
 * "Sponsored" label and a rounded install button. All of it sits inside a shimmer placeholder with
 * 4dp margins. initView creates the tree through the init helpers, which fill the fields the
 * getters return. showAd binds the title, button text, optional rating and icon, sends taps on the
 * button or the whole card to goPlayStore, and then stops the shimmer and shows the view.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.facebook.shimmer.ShimmerFrameLayout;

public class AdViewSimple extends BaseAdView {

    private Button installButton;

    private ImageView mAppIcon;
    private TextView mAppTitle;
    private TextView mSponsored;

    public AdViewSimple(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        int bgColor = Color.parseColor("#F6F6F6");
        Drawable background = getBackground();
        if (background instanceof ColorDrawable)
            bgColor = ((ColorDrawable) background).getColor();
        // The shimmer wraps all of the content, so the HODER_COLOR blocks on the icon and title
        // animate until showAd calls stopLoading.
        placehoder = new ShimmerFrameLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        placehoder.setLayoutParams(params);
        FrameLayout flContainer = new FrameLayout(getContext());
        flContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ((FrameLayout.LayoutParams) flContainer.getLayoutParams()).setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
        LinearLayout llInformation = new LinearLayout(getContext());
        llInformation.setOrientation(LinearLayout.HORIZONTAL);
        llInformation.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        initAppIcon();
        llInformation.addView(mAppIcon);

        LinearLayout mainLayout = new LinearLayout(getContext());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        initTitle();
        initSponsor();
        mainLayout.addView(mAppTitle);
        mainLayout.addView(mSponsored);

        initInstallButton();
        mainLayout.addView(installButton);

        llInformation.addView(mainLayout);

        flContainer.addView(llInformation);
        placehoder.addView(flContainer);
        placehoder.startShimmerAnimation();
        addView(placehoder);
    }

    @Override
    public void showAd(final MonsterAd aMonsterAd) {
        getAdTitleView().setText(aMonsterAd.getTitle());
        mAppTitle.setText(aMonsterAd.getTitle());
        installButton.setText(aMonsterAd.getCallAction());
        // The rating is applied only when getAdRating returns a view. Float.parseFloat throws on a
        // null or non-numeric rate, which would end showAd before the icon load, the click
        // listeners and stopLoading.
        if (getAdRating() != null)
            getAdRating().setRating(Float.parseFloat(aMonsterAd.getRate()));
        ImageLoader.getInstance(getContext()).DisplayImage(aMonsterAd.getIcon(), getAdIconView());
        // One listener serves both the button and the card itself, so a tap on either calls
        // goPlayStore with this view's context.
        View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                aMonsterAd.goPlayStore(getContext());
            }
        };
        installButton.setOnClickListener(onClickListener);
        setOnClickListener(onClickListener);
        // Stopping the shimmer and forcing VISIBLE come last, after the content and listeners are
        // in place.
        stopLoading();
        setVisibility(VISIBLE);
    }

    private void initAppIcon() {
        mAppIcon = new ImageView(getContext());
        mAppIcon.setId(createIdView());
        // Fixed 64dp square with an 8dp gap before the text column; HODER_COLOR marks it as a
        // placeholder until an image is displayed.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(64), dpToPx(64));
        iconParams.rightMargin = dpToPx(8);
        mAppIcon.setLayoutParams(iconParams);
        mAppIcon.setBackgroundColor(HODER_COLOR);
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
        // The title gets the same HODER_COLOR background as the icon, so it shows as a placeholder
        // bar while the shimmer runs.
        mAppTitle.setBackgroundColor(HODER_COLOR);
        mAppTitle.setTextColor(getTitleColor());

    }


    private void initSponsor() {
        mSponsored = new TextView(getContext());
        mSponsored.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSponsored.setText("Sponsored");
        mSponsored.setTypeface(null, Typeface.ITALIC);
        mSponsored.setTextColor(getSponsorColor());
        mSponsored.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    private void initInstallButton() {
        installButton = new Button(getContext());
        installButton.setId(createIdView());
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionParams.addRule(ALIGN_PARENT_BOTTOM);
        actionParams.setMargins(0, dpToPx(4), 0, 0);
        installButton.setLayoutParams(actionParams);
        // Both minimums are cleared, the View-level one and the TextView-level one. That way
        // neither can keep the button taller than its text plus the 6dp vertical padding.
        installButton.setMinimumHeight(0);
        installButton.setMinHeight(0);
        installButton.setPadding(dpToPx(25), dpToPx(6), dpToPx(25), dpToPx(6));
        installButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        installButton.setTextColor(getButtonTextColor());

        // The fill and the 1px stroke share the button colour, so no separate border shows and the
        // 6px corner radius alone shapes the edge. Both stroke width and radius are raw pixels,
        // not dp.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getButtonColor());
        drawable.setStroke(1, getButtonColor());
        drawable.setCornerRadius(6);
        // setBackground exists from API 16; earlier releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            installButton.setBackground(drawable);
        else
            installButton.setBackgroundDrawable(drawable);
    }


    /**
     * After the base class stores the colour, the title and sponsor views are recoloured from
     * getTitleColor and getSponsorColor. Both fields are null until initView runs, so this must
     * not be called before it.
     */
    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        mAppTitle.setTextColor(getTitleColor());
        mSponsored.setTextColor(getSponsorColor());
    }

    @Override
    public ImageView getAdIconView() {
        return mAppIcon;
    }

    @Override
    public TextView getAdTitleView() {
        return mAppTitle;
    }

    @Override
    public Button getAdActionView() {
        return installButton;
    }
}
