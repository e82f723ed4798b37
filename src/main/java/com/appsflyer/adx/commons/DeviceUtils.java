package com.appsflyer.adx.commons;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Facts about the device and the app that every request to the ad server carries.
 */
public class DeviceUtils {
    private final Context context;

    private DeviceUtils(Context context) {
        this.context = context.getApplicationContext();
        // Every request body starts here, so SdkApi posts to this app's api_url (AppConfig.getApiUrl)
        AppConfig.getInstance(context);
    }

    public static DeviceUtils getInstance(Context context) {
        return new DeviceUtils(context);
    }

    /** A new map, which the caller may add its request's params to. */
    public Map<String, String> creatDeviceInfoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", context.getPackageName());
        try {
            params.put("app_version", Integer.toString(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("#No package info: " + e);
        }
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("language", Locale.getDefault().getLanguage());
        return params;
    }
}
