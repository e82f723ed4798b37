/*
 * Wraps an in-app billing BillingProcessor behind a lazily created singleton bound to the
 * application context. init creates the processor only when the billing library class is present
 * and the billing service is available. Otherwise bp stays null: the purchase methods that check
 * it do nothing, and the methods that don't check it need bp set. Billing events either update the
 * remove-ads flag in AppConfig or go to the single registered OnPurchasedListener. Each purchase
 * or billing error is also passed to LogPurchaseEvent.
 */
package com.appsflyer.adx.iap;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;
import com.appsflyer.adx.commons.ToolUtils;

public class IapHelper {

    private static final String TAG = "IapHelper";
    private static IapHelper instance;
    private Context context;
    private OnPurchasedListener onPurchasedListener;
    private BillingProcessor bp;
    private LogPurchaseEvent logPurchaseEvent;

    private IapHelper(Context context) {
        this.context = context.getApplicationContext();
        this.logPurchaseEvent = new LogPurchaseEvent(context);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper(context);
        }

        return instance;
    }

    public void init() {
        if (!ToolUtils.classExists(BillingProcessor.class.getName())) {
            return;
        }

        if (!BillingProcessor.isIabServiceAvailable(context)) {
            return;
        }

        bp = new BillingProcessor(context, null, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // With no listener, the helper marks ads removed itself. With a listener, it only
                // forwards the event and leaves the flag to the listener.
                if (onPurchasedListener == null) {
                    Toast.makeText(context, "Thank you! All ads have been removed", Toast.LENGTH_SHORT).show();
                    AppConfig.getInstance(context).setRemoveAds(true);
                } else {
                    onPurchasedListener.onProductPurchased(productId, details);
                }

                // Logged in both branches above.
                logPurchaseEvent.logPurchased(details);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                LogUtils.log("onPurchaseHistoryRestored");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                if (onPurchasedListener != null) {
                    onPurchasedListener.onBillingError(errorCode, error);
                }

                logPurchaseEvent.logError(errorCode);
            }

            @Override
            public void onBillingInitialized() {
                // context is the application context, so this branch runs only when the
                // Application class implements OnIapInitCompleted. In that case the
                // purchase-history check is left to it.
                if (context instanceof OnIapInitCompleted) {
                    ((OnIapInitCompleted) context).onIapInitCompleted();
                } else {
                    checkPurchaseHistory();
                }
            }
        });

        bp.initialize();
    }

    private void checkPurchaseHistory() {
        // Refreshes the processor's owned-purchase cache before the checks below read it.
        bp.loadOwnedPurchasesFromGoogle();

        // The weekly pack counts only within one week (in ms) of its purchase time
        boolean removeAd = bp.isPurchased(VipPack.LIFETIME.getSkuId(context))
                || bp.isSubscribed(VipPack.MONTHLY.getSkuId(context))
                || bp.isPurchased(VipPack.WEEk.getSkuId(context))
                && bp.getPurchaseTransactionDetails(VipPack.WEEk.getSkuId(context)).purchaseInfo.purchaseData.purchaseTime.getTime()
                + 604800000L > System.currentTimeMillis();

        // && binds tighter than ||, so the time test applies only to the weekly pack; 604800000 ms
        // is 7 × 24 × 3600 × 1000. A weekly pack bought three days ago passes and one bought eight
        // days ago does not. The result is written whether true or false, so an earlier flag is
        // cleared when nothing qualifies.
        AppConfig.getInstance(context).setRemoveAds(removeAd);
    }

    /**
     * Holds one listener; each call replaces the previous one.
     */
    public void addOnBillingListener(OnPurchasedListener onPurchasedListener) {
        this.onPurchasedListener = onPurchasedListener;
    }

    public void onPurchase(Activity activity, String productId) {
        if (bp != null) {
            // Consuming first lets a consumable product be bought again; onOneTimePurchase skips
            // this step.
            bp.consumePurchase(productId);
            bp.purchase(activity, productId);
        }
    }

    public void onOneTimePurchase(Activity activity, String productId) {
        if (bp != null) {
            bp.purchase(activity, productId);
        }
    }

    public void onSubscription(Activity activity, String productId) {
        if (bp != null) {
            bp.subscribe(activity, productId);
        }
    }

    public void onAutoSubscription(Activity activity, String msg) {
        // Example: package com.example.app gives the subscription id com.example.app.remove_ads.
        String productId = activity.getPackageName() + ".remove_ads";
        if (AppConfig.getInstance(activity).isRemoveAds()) {
            // When ads are already flagged as removed, the listener is told of a purchase with
            // null details and no billing call is made.
            if (onPurchasedListener != null) {
                onPurchasedListener.onProductPurchased(activity.getPackageName() + ".remove_ads", null);
            }
        } else if (bp != null) {
            try {
                if (bp.isSubscribed(productId)) {
                    AppConfig.getInstance(activity).setRemoveAds(true);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                } else {
                    bp.subscribe(activity, productId);
                }
            } catch (NullPointerException ex) {
                // A NullPointerException from the subscription check falls through to starting the
                // subscription flow anyway.
                bp.subscribe(activity, productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAutoSubscription(Activity activity) {
        onAutoSubscription(activity, "You have removed the ad, you do not need to pay again.");
    }

    public void autoSubscipton(Activity activity) {
        Intent intent = new Intent(activity, RemoveAdsActivity.class);

        // The activity is started through the application context, not the activity, so the
        // new-task flag is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(context,
                android.R.anim.fade_in, android.R.anim.fade_out);
        context.startActivity(intent, options.toBundle());
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        // Does not check bp, so it needs a successful init first. The same holds for the three
        // methods below.
        return bp.getSubscriptionListingDetails(productId);
    }

    public boolean isSubscribed(String productId) {
        return bp != null && bp.isSubscribed(productId);
    }

    public void updateSubscription(Activity activity, String oldId, String newId) {
        bp.updateSubscription(activity, oldId, newId);
    }

    public void loadOwnedPurchasesFromGoogle() {
        bp.loadOwnedPurchasesFromGoogle();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the hosting activity's onActivityResult so purchase results reach
        // the processor.
        bp.handleActivityResult(requestCode, resultCode, data);
    }
}
