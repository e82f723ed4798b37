/*
 * Builds, in code, the view tree of a tall native ad card and fills it from a MonsterAd. initView
 * stacks a cover image, an icon/title/description block and an action button in a vertical column,
 * wraps them in the inherited shimmer placeholder and starts the shimmer, with each slot given the
 * HODER_COLOR background. showAd then loads images through ImageLoader, sets the texts and sends
 * button clicks to goPlayStore. The getters return the views initView created. ratingBar and
 * rateDetail are never assigned in this class, so the parts of showAd that use them are skipped.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.ads.monster.BaseAdView;
import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ViewUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.facebook.shimmer.ShimmerFrameLayout;

public class SplashAdView extends BaseAdView {

    private TextView title;
    private TextView description;
    private ImageView cover,icon;
    private RatingBar ratingBar;
    private Button actionButton;
    private TextView rateDetail;
    public SplashAdView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

        // The shimmer layout is this view's direct child and wraps all the content, so the whole
        // card shimmers while the animation runs.
        placehoder = new ShimmerFrameLayout(getContext());
        placehoder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        cover = new ImageView9x16(getContext());
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cover.setLayoutParams(coverParams);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setId(ViewUtils.createIdView());
        cover.setBackgroundColor(HODER_COLOR);
        // With a WRAP_CONTENT height, this minimum keeps at least 250dp of cover showing even
        // before an image is set.
        cover.setMinimumHeight(dpToPx(250));
        container.addView(cover);

        LinearLayout infoContainer = new LinearLayout(getContext());
        infoContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        infoContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        infoContainer.setId(ViewUtils.createIdView());
        // The block is inset 32dp at the sides and 16dp at the top, with no bottom padding.
        infoContainer.setPadding(ResourceUtils.dpToPx(getContext(), 32) , ResourceUtils.dpToPx(getContext(), 16), ResourceUtils.dpToPx(getContext(), 32), 0);

        icon = new ImageView(getContext());
        icon.setBackgroundColor(HODER_COLOR);
        icon.setLayoutParams(new LinearLayout.LayoutParams(ResourceUtils.dpToPx(getContext(),64), ResourceUtils.dpToPx(getContext(),64)));
        infoContainer.addView(icon);

        title = new TextView(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = ResourceUtils.dpToPx(getContext(), 10);

        title.setLayoutParams(titleParams);
        title.setTypeface(null, Typeface.BOLD);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setBackgroundColor(HODER_COLOR);
        infoContainer.addView(title);

        description = new TextView(getContext());
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionParams.topMargin = ResourceUtils.dpToPx(getContext(), 10);
        description.setLayoutParams(descriptionParams);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        description.setMaxLines(2);
        description.setTextColor(Color.WHITE);
        description.setEllipsize(TextUtils.TruncateAt.END);
        // This padding adds to the block's own 32dp sides, so the description text sits 64dp in
        // from each card edge; on a 360dp-wide card that leaves 232dp for text.
        description.setPadding(ResourceUtils.dpToPx(getContext(), 32) , 0, ResourceUtils.dpToPx(getContext(), 32), 0);
        description.setBackgroundColor(HODER_COLOR);
        infoContainer.addView(description);


        container.addView(infoContainer);

        actionButton = new Button(getContext());
        RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(getContext(), 35));
        bParams.topMargin = ResourceUtils.dpToPx(getContext(), 20);
        bParams.bottomMargin = ResourceUtils.dpToPx(getContext(), 10);

        actionButton.setLayoutParams(bParams);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setBackground(createBgAction());
        actionButton.setId(ViewUtils.createIdView());
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        container.addView(actionButton);

        placehoder.addView(container);

        placehoder.startShimmerAnimation();
        addView(placehoder);




    }

    /**
     * The pressed and default states get rectangles of the same colour. The default entry comes
     * last because StateListDrawable picks the first matching state set, and an empty set matches
     * every state.
     */
    private StateListDrawable createBgAction() {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.setExitFadeDuration(400);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, createRectangle(Color.parseColor("#3e2c9f")));
        stateDrawable.addState(new int[]{}, createRectangle(Color.parseColor("#3e2c9f")));
        return stateDrawable;
    }

    /**
     * A filled rectangle with corners rounded by 3dp, converted to pixels for the current density.
     */
    private Drawable createRectangle(int color) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ResourceUtils.dpToPx(getContext(), 3));
        drawable.setColor(color);
        return drawable;
    }

    @Override
    public void showAd(final MonsterAd monsterAd) {
        // The banner image is optional, while the icon is requested without such a check.
        if (monsterAd.getBanner() != null) {
            ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getBanner(), getAdCoverView());
        }
        getAdTitleView().setText(monsterAd.getTitle());
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), getAdIconView());
        getAdDescriptionView().setText(monsterAd.getDescription());
        getAdActionView().setText(monsterAd.getCallAction());
        // this layout builds no rating bar
        if (getAdRating() != null) {
            getAdRating().setRating(Float.parseFloat(monsterAd.getRate()));
        }

        // The developer name is skipped when it is missing or is the literal text "null".
        if (monsterAd.getDevName() != null && !monsterAd.getDevName().equals("null")){
            getAdvertiserView().setText(monsterAd.getDevName());
        }
        // rateDetail is never assigned in this class, so this block does not run here; with rate
        // "4.5" and count "1200" it would show "(4.5 - 1200 reviews)".
        if (monsterAd.getRateCount() != null && rateDetail != null){
            rateDetail.setVisibility(View.VISIBLE);
            rateDetail.setText(String.format("(%s - %s reviews)",monsterAd.getRate(),monsterAd.getRateCount()));
        }
        // Each showAd replaces the previous click listener with one that opens this ad's store
        // page.
        getAdActionView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                monsterAd.goPlayStore(getContext());
            }
        });
    }

    /**
     * showAd reaches its views only through these overrides, and each one returns the field that
     * initView set, or null before that.
     */
    @Override
    public Button getAdActionView() {
        return actionButton;
    }

    @Override
    public ImageView getAdCoverView() {
        return cover;
    }

    @Override
    public ImageView getAdIconView() {
        return icon;
    }

    @Override
    public RatingBar getAdRating() {
        return ratingBar;
    }

    @Override
    public TextView getAdDescriptionView() {
        return description;
    }

    @Override
    public TextView getAdTitleView() {
        return title;
    }
}
