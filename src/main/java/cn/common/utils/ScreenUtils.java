package cn.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.base.util.DensityUtil;

/**
 * Screen size and density helpers.
 */
public class ScreenUtils {

    /**
     * The metrics of the display the activity shows on.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
