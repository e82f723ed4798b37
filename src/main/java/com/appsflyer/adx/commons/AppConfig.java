package com.appsflyer.adx.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings of the ad library, kept in the app's default SharedPreferences. The ad server's address
 * is the setting api_url.
 */
public class AppConfig {
    private static final String API_URL = "api_url";
    private static final String DEFAULT_API_URL = "http://localhost:8089/";
    private static final String REMOVE_ADS = "remove_ads";
    private static final String APP_PACK = "app_pack";

    /** The application last given to getInstance; SdkApi posts to its api_url. */
    private static Context appContext;
    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppConfig getInstance(Context context) {
        appContext = context.getApplicationContext();
        return new AppConfig(appContext);
    }

    /**
     * The ad server's address: the api_url setting of the application last given to getInstance,
     * or the default when there was none yet.
     */
    public static String getApiUrl() {
        return appContext == null ? DEFAULT_API_URL : getInstance(appContext).getString(API_URL, DEFAULT_API_URL);
    }

    public boolean isRemoveAds() {
        return preferences.getBoolean(REMOVE_ADS, false);
    }

    public void setRemoveAds(boolean removeAds) {
        preferences.edit().putBoolean(REMOVE_ADS, removeAds).apply();
    }

    /** The JSON array of suggested apps last loaded from the server, or null. */
    public String getAppPack() {
        return preferences.getString(APP_PACK, null);
    }

    public void setAppPack(String appPack) {
        preferences.edit().putString(APP_PACK, appPack).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** The stored number, 0 when unset. */
    public int getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInteger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
