package com.appsflyer.adx.commons;

import android.content.Context;

public class ResourceUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
