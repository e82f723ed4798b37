/*
 * Writes library messages to the debug log under one fixed tag.
 */
package com.appsflyer.adx.commons;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "adx";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
