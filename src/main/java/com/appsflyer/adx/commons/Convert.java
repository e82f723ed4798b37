/*
 * Converts dp to pixels by passing straight through to ResourceUtils.dpToPx.
 */
package com.appsflyer.adx.commons;

import android.content.Context;

public class Convert {
    public static int dpToPx(Context context, int dp) {
        return ResourceUtils.dpToPx(context, dp);
    }
}
