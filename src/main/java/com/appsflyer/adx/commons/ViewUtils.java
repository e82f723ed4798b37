package com.appsflyer.adx.commons;

import android.view.View;

public class ViewUtils {
    /** A fresh id for a view made in code, so RelativeLayout rules can refer to it. */
    public static int createIdView() {
        return View.generateViewId();
    }
}
