package com.misafen.filterretro;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Capture settings, read from the app's preferences; init runs from PicApplication.onCreate.
 */
public class CaptureConfig {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Whether captures are mirrored; preference "mirror", on by default.
     */
    public static boolean isMirrorEnabled() {
        return preferences.getBoolean("mirror", true);
    }
}
