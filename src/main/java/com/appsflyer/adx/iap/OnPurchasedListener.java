package com.appsflyer.adx.iap;

import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Interface definition for a callback to be invoked when a purchase completes or a billing error happens.
 */
public interface OnPurchasedListener {
    /**
     * Called when a purchase is completed.
     *
     * @param productId item id, can be product id or subscription id
     * @param details  details of this transaction
     */
    void onProductPurchased(String productId, TransactionDetails details);

    /**
     * Called when an error occurred.
     *
     * @param errorCode the error code
     * @param error     the {@link Throwable}
     */
    void onBillingError(int errorCode, Throwable error);
}
