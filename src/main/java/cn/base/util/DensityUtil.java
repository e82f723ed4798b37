package cn.base.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's screen.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
