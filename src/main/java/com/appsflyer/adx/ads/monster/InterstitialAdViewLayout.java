/*
 * Builds a full-screen interstitial ad view in code: a round cancel button at the top right and,
 * below it, a white card holding a cover image, icon, title, rating line, description and action
 * button. initView creates the views, and showAd fills them from a MonsterAd. showAd also swaps
 * the icon and cover for square and 9x16 image views, paints a random dark gradient behind
 * everything and starts a countdown. When the countdown finishes, the cancel button gains a click
 * listener that finishes the hosting Activity. The view fields are shared by initView, showAd and
 * the getters, which return whatever view currently fills each slot.
 */
package com.appsflyer.adx.ads.monster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.ads.ImageView9x16;
import com.appsflyer.adx.commons.Convert;
import com.appsflyer.adx.commons.ViewUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.appsflyer.adx.store.SquareImageView;

import java.util.Random;

public class InterstitialAdViewLayout extends BaseAdView implements Countdown, GradientBackground {

    private TextView cancel;
    private ImageView icon;
    private ImageView cover;
    private Button action;
    private TextView title;
    private TextView description;
    private TextView advertiser;

    /**
     * A single timer runs for 6000 ms and ticks every 1000 ms. The first tick comes right after
     * start with just under 6000 ms left, so the label counts 5, 4, 3, 2, 1 before turning to "X".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4500 ms left shows "4". With under 1000 ms left it
            // yields 0, which shows "X" just before onFinish.
            final long seconds = millisUntilFinished / 1000;
            if (seconds > 0) {
                cancel.setText(Long.toString(seconds));
            } else {
                cancel.setText("X");
            }

        }

        @Override
        public void onFinish() {
            cancel.setText("X");
            // This is the only place cancel gets a listener, so taps on it do nothing until the
            // timer ends. The listener casts the view's context to Activity, so this view must be
            // built with an Activity context or the click throws ClassCastException.
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.wtf("InterstitialAdViewLayout", "click finish");
                    ((Activity) getContext()).finish();
                }
            });
        }
    };

    public InterstitialAdViewLayout(Context context) {
        super(context);
    }

    /**
     * initCancel must run before initAdsLayout, because the card's BELOW rule reads cancel's id
     * when the rule is created. The black background lasts only until showAd replaces it with a
     * gradient.
     */
    @Override
    protected void initView() {
        initCancel();
        initAdsLayout();
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void showAd(MonsterAd monsterAd) {
        getAdTitleView().setText(monsterAd.getTitle());

        // The icon and cover views are swapped for new views on every showAd call, and the fields
        // follow them, so a later showAd swaps the views that are in the layout.
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), icon = replaceWithAdIconView(getAdIconView()));
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getBanner(), cover = replaceWithMediaView(getAdCoverView()));
        getAdDescriptionView().setText(monsterAd.getDescription());
        getAdActionView().setText(monsterAd.getCallAction());
        // For a rate of 4.5 and a rate count of 1000, this yields "4.5 ★ ( 1000+ )".
        getAdvertiserView().setText(monsterAd.getRate() + " \u2605 " + String.format("( %s+ )", monsterAd.getRateCount()));
        // The two color arguments are not read; setBackgroundGradient chooses two random dark
        // colors itself.
        setBackgroundGradient(0, 0);
        // The countdown starts only after the content is filled, so the close button unlocks about
        // six seconds after the ad is shown.
        startCountdown();
    }

    /**
     * Creates a 36dp circle placed 16dp from the top and right edges. It starts with "5" so the
     * label matches the first tick of the timer.
     */
    private void initCancel() {
        cancel = new TextView(getContext());
        // The generated id lets the ad card be placed below this view.
        cancel.setId(ViewUtils.createIdView());
        cancel.setTypeface(null, Typeface.BOLD);
        cancel.setTextColor(Color.WHITE);
        cancel.setBackground(createBgCancel());

        cancel.setText("5");

        RelativeLayout.LayoutParams cancelLayout = new RelativeLayout.LayoutParams(Convert.dpToPx(getContext(), 36), Convert.dpToPx(getContext(), 36));
        cancelLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelLayout.topMargin = Convert.dpToPx(getContext(), 16);
        cancelLayout.rightMargin = Convert.dpToPx(getContext(), 16);

        cancel.setGravity(Gravity.CENTER);
        cancel.setLayoutParams(cancelLayout);
        addView(cancel);
    }


    /**
     * The card fills the space under the cancel button, with 16dp margins. Its children are
     * chained by id: cover on top, icon below the cover, title right of the icon and below the
     * cover, advertiser below the title, description below the icon, and action pinned to the
     * bottom. Each rule reads getId() when it is created, so a referenced view must have its id
     * set before the rule that names it.
     */
    private void initAdsLayout() {
        RelativeLayout adsLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams adsLayoutLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adsLayoutLp.addRule(RelativeLayout.BELOW, cancel.getId());
        adsLayoutLp.topMargin = Convert.dpToPx(getContext(), 16);
        adsLayoutLp.leftMargin = Convert.dpToPx(getContext(), 16);
        adsLayoutLp.rightMargin = Convert.dpToPx(getContext(), 16);
        adsLayoutLp.bottomMargin = Convert.dpToPx(getContext(), 16);
        adsLayout.setLayoutParams(adsLayoutLp);
        adsLayout.setBackgroundColor(Color.WHITE);
        addView(adsLayout);

        cover = new ImageView9x16(getContext());
        cover.setId(ViewUtils.createIdView());
        cover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        adsLayout.addView(cover);

        icon = new ImageView(getContext());
        icon.setId(ViewUtils.createIdView());
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(Convert.dpToPx(getContext(), 80), Convert.dpToPx(getContext(), 80));
        // Icon is 80dp square, with 32dp margins on every side.
        iconLp.addRule(RelativeLayout.BELOW, cover.getId());
        iconLp.leftMargin = Convert.dpToPx(getContext(), 32);
        iconLp.rightMargin = Convert.dpToPx(getContext(), 32);
        iconLp.topMargin = Convert.dpToPx(getContext(), 32);
        iconLp.bottomMargin = Convert.dpToPx(getContext(), 32);
        icon.setLayoutParams(iconLp);
        adsLayout.addView(icon);

        title = new TextView(getContext());
        title.setId(ViewUtils.createIdView());
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = Convert.dpToPx(getContext(), 32);
        titleLayoutParams.rightMargin = Convert.dpToPx(getContext(), 32);
        // The title sits beside the icon and wraps to at most two lines, with an ellipsis at the
        // end.
        titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        titleLayoutParams.addRule(RelativeLayout.BELOW, cover.getId());
        title.setLayoutParams(titleLayoutParams);
        adsLayout.addView(title);

        action = new Button(getContext());
        action.setId(ViewUtils.createIdView());
        RelativeLayout.LayoutParams actionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionLayoutParams.rightMargin = Convert.dpToPx(getContext(), 16);
        actionLayoutParams.leftMargin = Convert.dpToPx(getContext(), 16);
        actionLayoutParams.bottomMargin = Convert.dpToPx(getContext(), 16);
        actionLayoutParams.topMargin = Convert.dpToPx(getContext(), 16);
        // The action button sits at the card's bottom edge regardless of how tall the content
        // above it is.
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        action.setLayoutParams(actionLayoutParams);
        action.setTextColor(Color.WHITE);
        action.setTypeface(null, Typeface.BOLD);
        action.setAllCaps(true);
        action.setBackgroundColor(Color.parseColor("#2466b7"));
        adsLayout.addView(action);

        description = new TextView(getContext());
        description.setId(ViewUtils.createIdView());
        description.setTextColor(Color.BLACK);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.leftMargin = Convert.dpToPx(getContext(), 32);
        descriptionLayoutParams.rightMargin = Convert.dpToPx(getContext(), 32);
        descriptionLayoutParams.addRule(RelativeLayout.BELOW, icon.getId());
        description.setLayoutParams(descriptionLayoutParams);
        adsLayout.addView(description);

        advertiser = new TextView(getContext());
        advertiser.setId(ViewUtils.createIdView());
        advertiser.setTextColor(Color.BLACK);
        advertiser.setMaxLines(1);
        advertiser.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams advertiserLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The advertiser line shows the rating text. It stays one line, 8dp under the title.
        advertiserLayoutParams.addRule(RelativeLayout.BELOW, title.getId());
        advertiserLayoutParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        advertiserLayoutParams.topMargin = Convert.dpToPx(getContext(), 8);
        advertiser.setLayoutParams(advertiserLayoutParams);
        adsLayout.addView(advertiser);
    }

    /**
     * Dark grey oval drawn behind the white countdown text.
     */
    private Drawable createBgCancel() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor("#333333"));
        return shape;
    }

    /**
     * The getters return the current fields, which showAd reassigns after each swap. Callers
     * therefore always get the view that is actually in the layout.
     */
    @Override
    public View getAdIconView() {
        return icon;
    }

    @Override
    public View getAdCoverView() {
        return cover;
    }

    @Override
    public Button getAdActionView() {
        return action;
    }

    @Override
    public TextView getAdTitleView() {
        return title;
    }

    @Override
    public TextView getAdDescriptionView() {
        return description;
    }

    @Override
    public TextView getAdvertiserView() {
        return advertiser;
    }

    /**
     * Starts the shared timer; its onFinish is what makes the ad closable.
     */
    @Override
    public void startCountdown() {
        countDownTimer.start();
    }

    /**
     * Draws a top-to-bottom gradient between two independently chosen random dark colors.
     */
    @Override
    public void setBackgroundGradient(int firstColor, int secondColor) {
        setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{randomDarkColor(), randomDarkColor()}));
    }

    /**
     * Each channel is 0 to 99 out of 255, so the result is always dark, e.g. rgb(37, 80, 12). A
     * new Random is created on each call.
     */
    private int randomDarkColor() {
        Random rand = new Random();
        return Color.rgb(rand.nextInt(100), rand.nextInt(100), rand.nextInt(100));
    }

    /**
     * Puts a SquareImageView at the same child index with the old id and layout params. This keeps
     * the title, description and advertiser rules that point at the icon's id resolving. It reads
     * the old view's parent without a check, so the old view must be attached.
     */
    private ImageView replaceWithAdIconView(View oldView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        final int index = parent.indexOfChild(oldView);

        SquareImageView newIconView = new SquareImageView(getContext());
        newIconView.setId(oldView.getId());
        newIconView.setLayoutParams(oldView.getLayoutParams());

        parent.removeView(oldView);
        parent.addView(newIconView, index);

        return newIconView;
    }

    /**
     * Does the same for the cover, using center-crop scaling. It returns null when the old view
     * has no parent, and showAd then assigns that null to cover.
     */
    private ImageView replaceWithMediaView(View oldView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        if (parent != null) {
            final int index = parent.indexOfChild(oldView);
            ImageView newCoverView = new ImageView9x16(getContext());
            newCoverView.setId(oldView.getId());
            newCoverView.setLayoutParams(oldView.getLayoutParams());
            newCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            parent.removeView(oldView);
            parent.addView(newCoverView, index);

            return newCoverView;
        }
        return null;
    }
}
