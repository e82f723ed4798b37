/*
 * Builds a title and one button per VipPack in code, and each button starts the matching billing
 * flow on the shared IapHelper. Billing is initialised in onCreate before any button exists. Every
 * activity result is forwarded to IapHelper.
 */
package com.appsflyer.adx.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ResourceUtils;

/**
 * Offers the VIP packs that remove the ads. Starts billing through IapHelper and passes the
 * purchase flow's results back to it.
 */
public class RemoveAdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IapHelper iapHelper = IapHelper.getInstance(this);
        iapHelper.init();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = ResourceUtils.dpToPx(this, 20);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Remove all ads");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        // Buttons follow the enum's declared order: lifetime, monthly, week.
        for (final VipPack pack : VipPack.values()) {
            Button button = new Button(this);
            // The label is the constant's name in lower case, so WEEk reads "VIP: week".
            button.setText("VIP: " + pack.name().toLowerCase());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is the package name plus the pack's suffix, such as
                    // ".monthly".
                    String productId = pack.getSkuId(RemoveAdsActivity.this);
                    // The monthly pack is a subscription; the week is consumed so it can be
                    // bought again.
                    if (pack == VipPack.MONTHLY) {
                        iapHelper.onSubscription(RemoveAdsActivity.this, productId);
                    } else if (pack == VipPack.WEEk) {
                        iapHelper.onPurchase(RemoveAdsActivity.this, productId);
                    } else {
                        // LIFETIME, the remaining pack, is bought once.
                        iapHelper.onOneTimePurchase(RemoveAdsActivity.this, productId);
                    }
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on, whatever its request code, before the default handling.
        IapHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
