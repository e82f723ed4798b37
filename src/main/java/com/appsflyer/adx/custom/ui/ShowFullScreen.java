/*
 * Marker view that requests a full-screen ad through AppUtils on inflation. The tag names the node
 * and the content description gives a show-after count; the view then hides itself with GONE.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.adx.custom.utils.AppUtils;

public class ShowFullScreen extends View {

    public ShowFullScreen(Context context) {
        super(context);
    }

    public ShowFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        String node = (String) getTag();
        String showAfterText = (String) getContentDescription();
        // A positive count uses the three-argument call, zero or less requests nothing, and
        // non-numeric text throws NumberFormatException. Without a description, the presence of a
        // tag picks the overload.
        if (showAfterText != null) {
            int showAfter = Integer.parseInt(showAfterText);
            if (showAfter > 0) {
                AppUtils.showFullScreenAds(context, node, showAfter);
            }
        } else {
            if (node != null) {
                AppUtils.showFullScreenAds(context, node);
            } else {
                AppUtils.showFullScreenAds(context);
            }
        }
        setVisibility(GONE);
    }
}
