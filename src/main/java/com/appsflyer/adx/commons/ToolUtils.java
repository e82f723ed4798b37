/*
 * Loads classes by name and opens URLs or an app's store page through view intents.
 */
package com.appsflyer.adx.commons;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ToolUtils {
    public static boolean classExists(String className) {
        try {
            // Only ClassNotFoundException gives false; other errors propagate.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Opens the store page of packageName: in the store app, or in the browser without one. */
    public static void goToPlayStore(Context context, String packageName) {
        try {
            // With no app for market: URLs this throws ActivityNotFoundException, and the store's
            // web page opens instead.
            openUrl(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
