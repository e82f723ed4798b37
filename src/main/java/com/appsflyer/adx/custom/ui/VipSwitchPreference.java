/*
 * Switch preference that toggles only when AppConfig's remove-ads flag is set. Otherwise a dialog
 * offers a subscription through IapHelper. A successful purchase then performs the deferred
 * toggle, while a billing error shows a toast and leaves the switch unchanged.
 */
package com.appsflyer.adx.custom.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.iap.IapHelper;
import com.appsflyer.adx.iap.OnPurchasedListener;

public class VipSwitchPreference extends SwitchPreference {

    public VipSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipSwitchPreference(Context context) {
        super(context);
    }

    @Override
    protected void onClick() {
        // The flag is read on each click, so a change to it applies from the next tap.
        if (AppConfig.getInstance(getContext()).isRemoveAds()) {
            super.onClick();
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("Membership Feature")
                    .setMessage("Please upgrade to VIP to use this feature!")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            IapHelper iapHelper = IapHelper.getInstance(getContext());
                            // The listener is added before autoSubscipton starts the flow, so the
                            // purchase callback reaches it. Each Yes tap adds one more listener.
                            iapHelper.addOnBillingListener(new OnPurchasedListener() {
                                @Override
                                public void onProductPurchased(String oid, TransactionDetails details) {
                                    // The qualified super call reaches SwitchPreference.onClick
                                    // from inside the anonymous listener. This bypasses the flag
                                    // check in this override, so the switch flips right after
                                    // purchase.
                                    VipSwitchPreference.super.onClick();
                                }

                                @Override
                                public void onBillingError(int errCode, Throwable error) {
                                    Toast.makeText(getContext(), "Payment failed, please try again.", Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The preference's context must be an Activity for this cast to
                            // succeed.
                            iapHelper.autoSubscipton((Activity)getContext());
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        }
    }
}
