/*
 * Marker view that calls AppUtils.firstTimeAd on inflation, using the tag as the node and the
 * content description as a show-after count, then hides itself with GONE.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.adx.custom.utils.AppUtils;

public class ShowFullScreenFirstTime extends View {

    public ShowFullScreenFirstTime(Context context) {
        super(context);
    }

    public ShowFullScreenFirstTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        String node = (String) getTag();
        String showAfterText = (String) getContentDescription();
        // With a description, only a positive count makes a call. Without one, a tag is required,
        // and with neither set nothing is requested.
        if (showAfterText != null) {
            int showAfter = Integer.parseInt(showAfterText);
            if (showAfter > 0) {
                AppUtils.firstTimeAd(context, node, showAfter);
            }
        } else {
            if (node != null) {
                AppUtils.firstTimeAd(context, node);
            }
        }
        setVisibility(GONE);
    }
}
