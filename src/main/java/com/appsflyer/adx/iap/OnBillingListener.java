/*
 * Declares four billing callbacks with the same shape as the handler IapHelper gives
 * BillingProcessor.
 */
package com.appsflyer.adx.iap;

import com.anjlab.android.iab.v3.TransactionDetails;

public interface OnBillingListener {
    void onProductPurchased(String productId, TransactionDetails details);

    void onPurchaseHistoryRestored();

    void onBillingError(int errorCode, Throwable error);

    void onBillingInitialized();
}
