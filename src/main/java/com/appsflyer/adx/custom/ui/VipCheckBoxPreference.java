/*
 * Checkbox preference that toggles only when AppConfig's remove-ads flag is set. Other users
 * instead see a dialog whose Yes button starts the IapHelper subscription flow.
 */
package com.appsflyer.adx.custom.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.iap.IapHelper;

public class VipCheckBoxPreference extends CheckBoxPreference {

    public VipCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected void onClick() {
        if (AppConfig.getInstance(getContext()).isRemoveAds()) {
            // The superclass onClick is what flips and persists the checked state, so the gated
            // branch leaves the stored value unchanged.
            super.onClick();
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("Membership Feature")
                    .setMessage("Please upgrade to VIP to use this feature!")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // No purchase listener is registered here, so a completed subscription
                            // does not toggle the box; the user has to tap again. The context must
                            // be an Activity for the cast.
                            IapHelper iapHelper = IapHelper.getInstance(getContext());
                            iapHelper.autoSubscipton((Activity)getContext());
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        }
    }
}
