/*
 * A button that opens RemoveAdsActivity and stays hidden while AppConfig says ads are removed.
 * Both constructors register it as IapHelper's single OnPurchasedListener, replacing any earlier
 * listener, and set its initial visibility. Purchase and error callbacks re-read the stored flag.
 */
package com.appsflyer.adx.iap;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.AppConfig;

public class RemoveAdsButton extends Button implements OnPurchasedListener {

    public RemoveAdsButton(Context context) {
        super(context);
        init();
    }

    /**
     * This two-argument form is the one used when the button is inflated from XML.
     */
    public RemoveAdsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        IapHelper.getInstance(getContext()).addOnBillingListener(this);
        showOrHideView();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), RemoveAdsActivity.class));
            }
        });
    }

    private void showOrHideView() {
        setVisibility(AppConfig.getInstance(getContext()).isRemoveAds() ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        IapHelper.getInstance(getContext()).addOnBillingListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Only re-reads the flag. While a listener is set, IapHelper's purchase handler does not
        // write the flag, so the button hides only once the flag is set elsewhere.
        showOrHideView();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        showOrHideView();
    }
}
