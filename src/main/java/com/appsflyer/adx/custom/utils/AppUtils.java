package com.appsflyer.adx.custom.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.appsflyer.adx.ads.AdsUtils;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.DeviceUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Full-screen ads for the marker views, by node (the ad's placement), and the device data dialog.
 * The context must be an Activity.
 */
public class AppUtils {

    public static void showFullScreenAds(Context context) {
        AdsUtils.showFullScreenAds((Activity) context);
    }

    /** AdsUtils.showFullScreenAds with the full-screen ad of placement node. */
    public static void showFullScreenAds(Context context, String node) {
        AdsUtils.showFullScreenAds((Activity) context, node, null);
    }

    /** Shows the ad from the showAfter-th call for this node on; AppConfig keeps the count. */
    public static void showFullScreenAds(Context context, String node, int showAfter) {
        String key = "show_after_" + node;
        int calls = AppConfig.getInstance(context).getInteger(key) + 1;
        if (calls < showAfter) {
            AppConfig.getInstance(context).putInteger(key, calls);
        } else {
            showFullScreenAds(context, node);
        }
    }

    /** Shows the ad of this node only once, on the first call. */
    public static void firstTimeAd(Context context, String node) {
        firstTimeAd(context, node, 1);
    }

    /** Shows the ad of this node only once, on the showAfter-th call. */
    public static void firstTimeAd(Context context, String node, int showAfter) {
        String key = "first_time_" + node;
        int calls = AppConfig.getInstance(context).getInteger(key);
        if (calls < showAfter) {
            AppConfig.getInstance(context).putInteger(key, ++calls);
            if (calls == showAfter) {
                showFullScreenAds(context, node);
            }
        }
    }

    /** Shows in a dialog the device data that the library sends with each request. */
    public static void showData(Context context) {
        Map<String, String> params = new TreeMap<>(DeviceUtils.getInstance(context).creatDeviceInfoParams());
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            data.append(param.getKey()).append(": ").append(param.getValue()).append('\n');
        }
        new AlertDialog.Builder(context)
                .setTitle("Device data")
                .setMessage(data.toString().trim())
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
