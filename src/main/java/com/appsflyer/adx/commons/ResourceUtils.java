/*
 * Converts a dp length to pixels by delegating to DensityUtil.dp2px with the context.
 */
package com.appsflyer.adx.commons;

import android.content.Context;

import cn.base.util.DensityUtil;

public class ResourceUtils {
    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
