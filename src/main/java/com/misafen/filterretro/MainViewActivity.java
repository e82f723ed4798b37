/*
 * Runs the photo editor. A GL image view draws the captured picture, and each category of the
 * bottom bar has a strip of effects, of which at most one is chosen. A choice from any strip is
 * stored in chosen and highlighted in its strip by name. All chosen effect configs are then joined
 * into one filter chain whose strength follows the seek bar. Locked items open the purchase screen
 * with request code 3025; on RESULT_OK every strip is rebuilt, and the waiting item is applied if
 * it is now unlocked.
 */
package com.misafen.filterretro;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import as.asd.adlibrary.ban.BaFacebookBannerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.adx.ads.AdsUtils;
import com.misafen.filterretro.filter.FilterType;
import com.misafen.filterretro.helper.CaptureHolder;
import com.misafen.filterretro.helper.FilterProvider;
import com.misafen.filterretro.view.MainBottomBar;
import com.misafen.filterretro.view.filtercontainer.HujiBottomListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.wysaid.view.ImageGLSurfaceView;

import util.MainTopBar;
import util.TwoLineSeekBar;
import util.edithandle.FilterListBuilder;
import util.edithandle.FuncBottomListView;
import util.edithandle.FuncItem;
import util.edithandle.FuncListAdapter;
import util.edithandle.filters.ColorBlendHorizonScrollView;
import util.edithandle.filters.EffectFilter;

/**
 * The editor: shows the picture in CaptureHolder.capturedBitmap with the chosen effect of each
 * category of the bottom bar over it, the original while compare is held, and a date stamp.
 */
public class MainViewActivity extends FragmentActivity implements MainBottomBar.FilterTypeCallback {

    /**
     * ButterKnife fills these fields from activity_main_view in onCreate; they are null before
     * that.
     */
    @BindView(R.id.mainbottombar)
    MainBottomBar mainbottombar;
    @BindView(R.id.compare_bt)
    ImageButton comparebutton;
    @BindView(R.id.image_container)
    FrameLayout mimageContainer;
    @BindView(R.id.topbar)
    MainTopBar topbar;
    @BindView(R.id.editActionBarContainer)
    FrameLayout bottomcontainer;
    @BindView(R.id.mainseekbar)
    TwoLineSeekBar mSeekbar;
    @BindView(R.id.gradientfilterlistview)
    HujiBottomListView gradientfilterlistview;
    @BindView(R.id.hujifilterlistview)
    HujiBottomListView hujifilterlistview;
    @BindView(R.id.adjustlistview)
    FuncBottomListView adjustListView;
    @BindView(R.id.adjustcontainer)
    FrameLayout adjustcontainer;
    @BindView(R.id.hujiaddblendfilterlistview)
    HujiBottomListView hujiaddblendfilterlistview;
    @BindView(R.id.hujigrainfilterlistview)
    HujiBottomListView hujigrainfilterlistview;
    @BindView(R.id.hujithreedeffectlistview)
    HujiBottomListView hujithreedeffectlistview;
    @BindView(R.id.colorfilterlistview)
    ColorBlendHorizonScrollView colorfilterlistview;
    @BindView(R.id.originiamgeview)
    ImageView originiamgeview;
    @BindView(R.id.ad_container)
    FrameLayout adContainerView;
    @BindView(R.id.randomfilterbutton)
    ImageButton randomfilterbutton;
    @BindView(R.id.timeviewcontainer)
    FrameLayout timeviewcontainer;
    @BindView(R.id.rootview)
    FrameLayout rootview;
    @BindView(R.id.removedatebutton)
    ImageButton removedateButton;
    @BindView(R.id.adbutton)
    ImageButton adbutton;

    /**
     * Created in code and added to image_container, not found in the layout.
     */
    private ImageGLSurfaceView imageView;
    private TextView dateView;
    /**
     * The strip of each category, in the order their chosen effects are joined.
     */
    private final Map<FilterType, FuncBottomListView> lists = new EnumMap<>(FilterType.class);
    /**
     * At most one item per category. As an EnumMap it yields its values in FilterType order, which
     * is the order applyFilters joins their configs.
     */
    private final Map<FilterType, FuncItem> chosen = new EnumMap<>(FilterType.class);
    /**
     * The locked item that opened the purchase screen; it applies once it comes back unlocked.
     */
    private FuncItem pendingItem;
    /**
     * Category of pendingItem, whose strip is searched when the purchase screen returns.
     */
    private FilterType pendingType;
    private final Random random = new Random();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view);
        // Must precede any use of the bound fields below.
        ButterKnife.bind(this);

        imageView = new ImageGLSurfaceView(this);
        mimageContainer.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Null when opened without a picture: the image area stays empty.
        imageView.setImageBitmap(CaptureHolder.capturedBitmap);
        originiamgeview.setImageBitmap(CaptureHolder.capturedBitmap);
        comparebutton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The original covers the edited picture while the button is held.
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    originiamgeview.setVisibility(View.VISIBLE);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    originiamgeview.setVisibility(View.GONE);
                }
                // Returning true keeps the button receiving the rest of the gesture; without it
                // the release would never arrive and the original would stay shown.
                return true;
            }
        });

        dateView = new TextView(this);
        // The doubled quote is a literal apostrophe, so the stamp is an apostrophe, two-digit
        // year, month and day, set once when the screen opens.
        dateView.setText(new SimpleDateFormat("''yy MM dd").format(new Date()));
        dateView.setTextColor(getResources().getColor(R.color.date_stamp));
        dateView.setTextSize(18);
        timeviewcontainer.addView(dateView);

        mSeekbar.setRange(0.0f, 100.0f, 0.f, 1.f);
        mSeekbar.setDefaultValue(100.f);
        mSeekbar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekReset() {
            }

            @Override
            public void onSeekChanged(float value, float fraction) {
                // The bar's 0 to 100 becomes 0 to 1, so 75 gives 0.75.
                imageView.setFilterIntensity(value / 100.f);
            }

            @Override
            public void onSeekStopped(float value, float fraction) {
            }
        });

        // Seven categories, ordered by FilterType in the EnumMap rather than by the order of these
        // puts; NONEFILTER has no strip.
        lists.put(FilterType.LookupFilter, hujifilterlistview);
        lists.put(FilterType.AdjustFilter, adjustListView);
        lists.put(FilterType.LightShadowFilter, hujiaddblendfilterlistview);
        lists.put(FilterType.ColorFilter, colorfilterlistview);
        lists.put(FilterType.GrainFilter, hujigrainfilterlistview);
        lists.put(FilterType.GradientFilter, gradientfilterlistview);
        lists.put(FilterType.ThreeD_EffectFilter, hujithreedeffectlistview);
        // Needs the map filled above, as it builds a strip for each entry.
        loadLists();
        mainbottombar.setBottomBarCallBack(this);
        mainbottombar.setBottomButtonSelectedWithFuncType(FilterType.LookupFilter);
        // Shows only the LookupFilter strip at start.
        onFilterTypeSelected(FilterType.LookupFilter);

        BaFacebookBannerView banner = new BaFacebookBannerView(this, null);
        adContainerView.addView(banner);
        banner.loadAd();
    }

    /**
     * Fills every strip from FilterProvider and keeps the chosen items highlighted.
     */
    private void loadLists() {
        // Also rerun after a purchase, rebuilding each strip from FilterProvider so newly unlocked
        // items appear.
        for (Map.Entry<FilterType, FuncBottomListView> entry : lists.entrySet()) {
            List<FuncItem> items = FilterProvider.getEffects(entry.getKey());
            FilterListBuilder.with(this)
                    .scale(1.5f)
                    .highlightSelection(true)
                    .listener(new CategoryListener(entry.getKey()))
                    .showTitle(true)
                    .items(items)
                    .into(entry.getValue());
            // Rebuilt strips hold new items, so the highlight is restored by name after each
            // build.
            showChosen(entry.getKey());
        }
    }

    /**
     * Highlights the category's chosen item in its strip, by name, or none.
     */
    private void showChosen(FilterType type) {
        FuncListAdapter adapter = lists.get(type).getAdapter();
        FuncItem item = chosen.get(type);
        int index = -1;
        // A null choice skips the loop and leaves -1. Names are compared because rebuilt strips
        // hold new objects, and with repeated names the last match wins.
        for (int i = 0; item != null && i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).name.equals(item.name)) index = i;
        }
        adapter.setSelectedIndex(index);
    }

    /**
     * Hands the joined configs of the chosen effects and the seek bar's intensity to the image.
     */
    private void applyFilters() {
        List<String> configs = new ArrayList<>();
        for (FuncItem item : chosen.values()) {
            // Every chosen item must be an EffectFilter, or the cast throws ClassCastException.
            configs.add(((EffectFilter) item).config);
        }
        // Joined with spaces, so two chosen configs A and B give "A B"; with nothing chosen the
        // config is empty.
        imageView.setFilterWithConfig(TextUtils.join(" ", configs));
        // Set again after the new chain so it keeps the bar's current strength.
        imageView.setFilterIntensity(mSeekbar.getValue() / 100.f);
    }

    /**
     * Records the item, highlights it, then redraws the image with all chosen effects.
     */
    private void choose(FilterType type, FuncItem item) {
        chosen.put(type, item);
        showChosen(type);
        applyFilters();
    }

    @Override
    public void onFilterTypeSelected(FilterType filterType) {
        // Clears every choice and its highlight and redraws the plain picture. Since NONEFILTER
        // has no strip, the loop below then hides all strips.
        if (filterType == FilterType.NONEFILTER) {
            chosen.clear();
            for (FilterType type : lists.keySet()) showChosen(type);
            applyFilters();
        }
        // The adjust strip shows through its container.
        for (FilterType type : lists.keySet()) {
            View view = type == FilterType.AdjustFilter ? adjustcontainer : lists.get(type);
            view.setVisibility(type == filterType ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3025 is the request code used when a locked item opens AppPurchaseActivity; other
        // results are ignored.
        if (requestCode == 3025 && resultCode == RESULT_OK) {
            // Rebuilding picks up the new unlocks before the waiting item is looked up.
            loadLists();
            if (pendingItem == null) return;
            for (FuncItem item : lists.get(pendingType).getAdapter().getItems()) {
                // Applied only if the rebuilt strip now lists that name as unlocked.
                if (item.name.equals(pendingItem.name) && !item.locked) choose(pendingType, item);
            }
            // Cleared even if the item stayed locked, so it won't apply on a later result.
            pendingItem = null;
        }
    }

    @OnClick(R.id.randomfilterbutton)
    void onRandomFilterButtonClicked() {
        // Picks among unlocked LUT filters only; at least one is needed, as nextInt(0) throws.
        List<FuncItem> usable = new ArrayList<>();
        for (FuncItem item : hujifilterlistview.getAdapter().getItems()) {
            if (!item.locked) usable.add(item);
        }
        choose(FilterType.LookupFilter, usable.get(random.nextInt(usable.size())));
    }

    @OnClick(R.id.removedatebutton)
    void onRemoveDateButtonClicked() {
        // Toggles the date stamp between shown and gone.
        dateView.setVisibility(dateView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.adbutton)
    void onAdButtonClicked() {
        AdsUtils.showFullScreenAds(this);
    }

    /**
     * Takes the taps of one category's strip.
     */
    private class CategoryListener implements FuncListAdapter.FilterSelectListener {
        /**
         * Category of the strip this listener was built for.
         */
        private final FilterType type;

        CategoryListener(FilterType type) {
            this.type = type;
        }

        @Override
        public void onFilterSelected(FuncItem item) {
            if (item.locked) {
                // Refused: the strip keeps its chosen item, and a LUT filter asks for the filter
                // purchase, a colour effect for the colour-effect one.
                showChosen(type);
                // Remembered so onActivityResult can apply the item once bought.
                pendingType = type;
                pendingItem = item;
                Intent intent = new Intent(MainViewActivity.this, AppPurchaseActivity.class);
                if (type == FilterType.LookupFilter) intent.putExtra("PURCHASE_TYPE", "PUTCHASE_FILTER");
                startActivityForResult(intent, 3025);
                return;
            }
            // An unlocked item replaces the category's previous choice.
            choose(type, item);
        }

        @Override
        public void onSelectedItemClicked() {
        }
    }
}
