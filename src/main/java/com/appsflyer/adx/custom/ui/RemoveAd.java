/*
 * Marker view that, once inflated from XML, turns on AppConfig's remove-ads flag and hides itself
 * with INVISIBLE, which still reserves its layout space.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.adx.commons.AppConfig;

public class RemoveAd extends View {
    public RemoveAd(Context context) {
        super(context);
    }

    public RemoveAd(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppConfig.getInstance(getContext()).setRemoveAds(true);
        setVisibility(View.INVISIBLE);
    }
}
