package com.appsflyer.adx.iap;

/**
 * Implemented by a context that checks the purchases itself once billing is ready; IapHelper
 * then skips its own check of the purchase history.
 */
public interface OnIapInitCompleted {
    void onIapInitCompleted();
}
