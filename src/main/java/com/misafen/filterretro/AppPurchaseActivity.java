/*
 * Purchase screen offering an unlock-all product plus one second product, either the color-effect
 * unlock or the filter unlock, chosen by the "PURCHASE_TYPE" extra. onCreate binds views, shows
 * prices cached in AppPreferences, and queries the three SKUs through billingProcessor's client.
 * The query listener writes unlock flags and prices back to AppPreferences and redraws. Button
 * taps call purchase, activity results are forwarded to billingProcessor, and PurchaseCallback
 * records successful unlocks. Both listeners post true on the default EventBus so other screens
 * can react.
 */
package com.misafen.filterretro;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;

import org.b.a.a.ag;
import org.b.a.a.aw;
import org.b.a.a.h;
import org.b.a.a.n;
import org.b.a.a.s;
import org.b.a.a.x;

public class AppPurchaseActivity extends BasePurchaseActivity {
    /**
     * Built during field initialization from this activity and the application's config provider,
     * so PicApplication must already exist when this activity is constructed.
     */
    private final org.b.a.a.a_2 billingProcessor = n.a(this, PicApplication.getInstance().getConfigProvider());
    @BindView(R.id.blurView)
    BlurView blurView;
    @BindView(R.id.textview_unlockall_price)
    TextView textview_unlockall_price;
    @BindView(R.id.textview_unlockfilter_content)
    TextView textview_unlockfilter_content;
    @BindView(R.id.textview_unlockfilter_title)
    TextView textview_unlockfilter_title;
    @BindView(R.id.textview_unlockfilter_price)
    TextView textview_unlockfilter_price;
    @BindView(R.id.button_unlocall)
    LinearLayout button_unlocall;
    @BindView(R.id.button_unlockfilter)
    LinearLayout button_unlockfilter;
    /**
     * "PUTCHASE_EFFECT" (case ignored) selects the color-effect product. Any other value from the
     * extra selects the filter product.
     */
    private String purchaseType = "PUTCHASE_EFFECT";
    private x billingClient;

    /**
     * Rebuilds every price text from values cached in AppPreferences, showing "-" until a query
     * has stored a price. An already unlocked product shows a success message instead of its
     * price. It needs the bound views, so it may run only after ButterKnife.bind.
     */
    private void refreshPrices() {
        String unlockAllPrice = String.format(getResources().getString(R.string.text_unlock_all_price), AppPreferences.PurchaseChecker.getAllUnlockPrice(this, "-"));
        String unlockFilterPrice = String.format(getResources().getString(R.string.text_unlock_filter_price), AppPreferences.PurchaseChecker.getFilterPrice(this, "-"));
        String unlockColorEffectPrice = String.format(getResources().getString(R.string.text_unlock_colorfilter_price), AppPreferences.PurchaseChecker.getColorEffectPrice(this, "-"));
        if (AppPreferences.PurchaseChecker.isAllUnlocked(this)) {
            textview_unlockall_price.setText("Restore successful");
        } else {
            textview_unlockall_price.setText(unlockAllPrice);
        }
        if (purchaseType.equalsIgnoreCase("PUTCHASE_EFFECT")) {
            textview_unlockfilter_content.setText(R.string.description_unlock_effect);
            textview_unlockfilter_title.setText(R.string.title_filter_pro);
            if (AppPreferences.PurchaseChecker.isColorEffectUnlocked(this)) {
                textview_unlockfilter_price.setText("Restore successful");
            } else {
                textview_unlockfilter_price.setText(unlockColorEffectPrice);
            }
        } else {
            textview_unlockfilter_content.setText(R.string.description_unlock_filter);
            textview_unlockfilter_title.setText(R.string.title_effect_pro);
            if (AppPreferences.PurchaseChecker.isFilterUnlocked(this)) {
                textview_unlockfilter_price.setText("Transaction successful");
            } else {
                textview_unlockfilter_price.setText(unlockFilterPrice);
            }
        }
    }

    private void setupBlur() {
        float radius = 20;

        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        // The blur is given the content root and the window background, so it runs after
        // setContentView in onCreate.
        blurView.a(rootView)
                .a(windowBackground)
                .a(new com.c.a.a_2(this))
                .a(radius)
                .a(true);
    }

    /**
     * The request is built inside the callback handed to billingProcessor, as an "inapp" product
     * with the given id. The outcome arrives in PurchaseCallback.
     */
    public void purchase(String productId) {
        billingProcessor.b(new n.a_2() {
            @Override
            public void a(h requests) {
                requests
                        .a("inapp", productId, null, billingProcessor.e());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to billingProcessor without filtering by request
        // code.
        billingProcessor.a(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        // A missing intent or extra keeps the default color-effect mode.
        if (getIntent() != null) {
            String type = getIntent().getStringExtra("PURCHASE_TYPE");
            if (type != null) {
                purchaseType = type;
            }
        }
        // Cached prices appear at once; the query below replaces them when its listener runs.
        refreshPrices();
        billingProcessor.b();
        // The callback is registered before the buttons can start any purchase.
        billingProcessor.a(new PurchaseCallback());
        billingClient = billingProcessor.c();
        // These SKU ids must match the ones used by purchase and by both listeners.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("alllock");
        skuList.add("coloreffectlock");
        skuList.add("filterlock");
        billingClient.a(x.d_2.b()
                .c().a("inapp", skuList), new PurchaseQueryListener());
        setupBlur();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, undoing the setup done in onCreate.
        billingProcessor.d();
        super.onDestroy();
    }

    @OnClick(R.id.button_unlocall)
    void unlockAllClicked() {
        purchase("alllock");
    }

    @OnClick(R.id.button_unlockfilter)
    void unlockFilterClicked() {

        // Uses the same mode test as refreshPrices, so the product bought matches the price shown.
        if (purchaseType.equalsIgnoreCase("PUTCHASE_EFFECT")) {
            purchase("coloreffectlock");
        } else {
            purchase("filterlock");
        }
    }

    /**
     * On both success and error, onPurchaseFinished is called first.
     */
    private class PurchaseCallback extends s<ag> {
        @Override
        public void a(ag purchase) {
            AppPurchaseActivity.this.onPurchaseFinished();
            String purchaseSku = purchase.a;
            // Each SKU is checked on its own. "alllock" also marks the ad library as premium.
            if (purchaseSku.equalsIgnoreCase("alllock")) {
                AppPreferences.PurchaseChecker.setAllUnlocked(AppPurchaseActivity.this, true);
                as.asd.adlibrary.AdSettings.setPremium(AppPurchaseActivity.this, true);
            }
            if (purchaseSku.equalsIgnoreCase("filterlock")) {
                AppPreferences.PurchaseChecker.setFilterUnlocked(AppPurchaseActivity.this, true);
            }

            if (purchaseSku.equalsIgnoreCase("coloreffectlock")) {
                AppPreferences.PurchaseChecker.setColorEffectUnlocked(AppPurchaseActivity.this, true);
            }
            // Broadcasts true so subscribers can refresh. This screen's own texts are not redrawn
            // here.
            org.greenrobot.eventbus.EventBus.getDefault().post(true);
        }

        @Override
        public void a(int responseCode, Exception e) {
            AppPurchaseActivity.this.onPurchaseFinished();
        }
    }

    private class PurchaseQueryListener implements x.a_2 {
        @Override
        public void a(x.c_2 queryResult) {
            // Flags and prices change only for a non-null result whose a() is positive; otherwise
            // the cached values stay.
            if (queryResult != null && queryResult.a() > 0) {
                x.b_2 purchasesResult = queryResult.a("inapp");
                if (purchasesResult != null) {
                    // Each flag is overwritten with the query's value, so a stored unlock can turn
                    // false as well as true.
                    AppPreferences.PurchaseChecker.setAllUnlocked(AppPurchaseActivity.this, purchasesResult.a("alllock"));
                    AppPreferences.PurchaseChecker.setColorEffectUnlocked(AppPurchaseActivity.this, purchasesResult.a("coloreffectlock"));
                    AppPreferences.PurchaseChecker.setFilterUnlocked(AppPurchaseActivity.this, purchasesResult.a("filterlock"));
                    as.asd.adlibrary.AdSettings.setPremium(AppPurchaseActivity.this, purchasesResult.a("alllock"));
                    aw coloreffectlock = purchasesResult.b("coloreffectlock");
                    // A price is stored only when the query returned details for that product;
                    // otherwise the cached price remains.
                    if (coloreffectlock != null) {
                        AppPreferences.PurchaseChecker.setColorEffectPrice(AppPurchaseActivity.this, coloreffectlock.b);
                    }

                    aw filterlock = purchasesResult.b("filterlock");
                    if (filterlock != null) {
                        AppPreferences.PurchaseChecker.setFilterPrice(AppPurchaseActivity.this, filterlock.b);
                    }
                    aw alllock = purchasesResult.b("alllock");
                    if (alllock != null) {
                        AppPreferences.PurchaseChecker.setAllUnlockPrice(AppPurchaseActivity.this, alllock.b);
                    }
                }
            }

            // Runs even when the query gave nothing, so the screen is always redrawn from whatever
            // is cached.
            org.greenrobot.eventbus.EventBus.getDefault().post(true);
            refreshPrices();
        }
    }
}
