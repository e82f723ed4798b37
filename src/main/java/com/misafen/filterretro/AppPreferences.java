/*
 * Reads and writes the app's settings in the default shared preferences. PurchaseChecker keeps one
 * flag and one price per unlock. Its getters return false or the caller's default until a setter
 * has stored a value.
 */
package com.misafen.filterretro;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored settings.
 */
public class AppPreferences {

    /**
     * Looked up on each call, so every accessor works from any context of the app.
     */
    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The three unlocks and their prices, as the store last reported them.
     */
    public static class PurchaseChecker {
        /**
         * Keys of the three unlock flags; the next three keys hold their prices.
         */
        private static final String ALL_UNLOCKED = "all_unlocked";
        private static final String FILTER_UNLOCKED = "filter_unlocked";
        private static final String COLOR_EFFECT_UNLOCKED = "color_effect_unlocked";
        private static final String ALL_UNLOCK_PRICE = "all_unlock_price";
        private static final String FILTER_PRICE = "filter_price";
        private static final String COLOR_EFFECT_PRICE = "color_effect_price";

        /**
         * False until setAllUnlocked has stored a value.
         */
        public static boolean isAllUnlocked(Context context) {
            return get(context).getBoolean(ALL_UNLOCKED, false);
        }

        /**
         * apply updates the in-memory value at once and writes to disk in the background, so a
         * read right after sees the new value.
         */
        public static void setAllUnlocked(Context context, boolean unlocked) {
            get(context).edit().putBoolean(ALL_UNLOCKED, unlocked).apply();
        }

        /**
         * Reads only its own flag; it is not derived from isAllUnlocked.
         */
        public static boolean isFilterUnlocked(Context context) {
            return get(context).getBoolean(FILTER_UNLOCKED, false);
        }

        public static void setFilterUnlocked(Context context, boolean unlocked) {
            get(context).edit().putBoolean(FILTER_UNLOCKED, unlocked).apply();
        }

        public static boolean isColorEffectUnlocked(Context context) {
            return get(context).getBoolean(COLOR_EFFECT_UNLOCKED, false);
        }

        public static void setColorEffectUnlocked(Context context, boolean unlocked) {
            get(context).edit().putBoolean(COLOR_EFFECT_UNLOCKED, unlocked).apply();
        }

        /**
         * Returns defaultPrice until setAllUnlockPrice has stored a price.
         */
        public static String getAllUnlockPrice(Context context, String defaultPrice) {
            return get(context).getString(ALL_UNLOCK_PRICE, defaultPrice);
        }

        /**
         * Storing null removes the key, so the next read gives the default again.
         */
        public static void setAllUnlockPrice(Context context, String price) {
            get(context).edit().putString(ALL_UNLOCK_PRICE, price).apply();
        }

        public static String getFilterPrice(Context context, String defaultPrice) {
            return get(context).getString(FILTER_PRICE, defaultPrice);
        }

        public static void setFilterPrice(Context context, String price) {
            get(context).edit().putString(FILTER_PRICE, price).apply();
        }

        public static String getColorEffectPrice(Context context, String defaultPrice) {
            return get(context).getString(COLOR_EFFECT_PRICE, defaultPrice);
        }

        public static void setColorEffectPrice(Context context, String price) {
            get(context).edit().putString(COLOR_EFFECT_PRICE, price).apply();
        }
    }
}
