/*
 * Image view that gates opening an Activity behind AppConfig's remove-ads flag. On tap, users with
 * the flag go straight to the Activity named by the content description. Other users get a dialog
 * whose Yes button registers a purchase listener and starts the IapHelper subscription flow. A
 * purchase callback then opens the same Activity, while a billing error shows a toast.
 */
package com.appsflyer.adx.custom.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.iap.IapHelper;
import com.appsflyer.adx.iap.OnPurchasedListener;

public class ImageViewVip extends ImageView {

    public ImageViewVip(Context context) {
        super(context);
        init();
    }

    public ImageViewVip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is checked on every tap rather than cached, so a change to it takes
                // effect on the next click.
                if (AppConfig.getInstance(getContext()).isRemoveAds()) {
                    startActivity();
                } else {
                    new AlertDialog.Builder(getContext())
                            .setTitle("Membership Feature")
                            .setMessage("Please upgrade to VIP to use this feature!")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The listener is registered before autoSubscipton starts the
                                    // flow, so the callback is in place when billing reports back.
                                    // Each Yes tap adds another listener.
                                    IapHelper iapHelper = IapHelper.getInstance(getContext());
                                    iapHelper.addOnBillingListener(new OnPurchasedListener() {
                                        @Override
                                        public void onProductPurchased(String oid, TransactionDetails details) {
                                            startActivity();
                                        }

                                        @Override
                                        public void onBillingError(int errCode, Throwable error) {
                                            Toast.makeText(getContext(), "Payment failed, please try again.", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // The view's context must be an Activity for this cast to
                                    // succeed.
                                    iapHelper.autoSubscipton((Activity)getContext());
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();
                }
            }
        });
    }

    private void startActivity() {
        // The content description must hold a fully qualified Activity class name, e.g.
        // "com.example.SettingsActivity". A name that does not resolve only prints a stack trace,
        // and no screen opens.
        String className = (String) getContentDescription();
        try {
            Class<?> aClass = Class.forName(className);
            Intent intent = new Intent(getContext(), aClass);
            getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
