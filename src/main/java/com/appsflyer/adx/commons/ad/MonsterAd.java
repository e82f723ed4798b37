/*
 * Holds one ad read from a JSON object of the ad server: its app's texts, image URLs, rating and
 * links, all kept as strings. Each field is set once by the constructor and afterwards only read,
 * and a key that is absent leaves its field null. goPlayStore chooses between the ad's own link
 * and the app's store page.
 */
package com.appsflyer.adx.commons.ad;

import android.content.Context;

import com.appsflyer.adx.commons.ToolUtils;

import org.json.JSONObject;

/**
 * An ad from the ad server: an app with its texts, images and store link. Missing fields are null.
 */
public class MonsterAd {
    private final String title;
    private final String packageName;
    private final String icon;
    private final String banner;
    private final String description;
    private final String callAction;
    private final String rate;
    private final String rateCount;
    private final String devName;
    private final String link;

    public MonsterAd(JSONObject json) {
        title = json.optString("title", null);
        packageName = json.optString("package_name", null);
        icon = json.optString("icon", null);
        banner = json.optString("banner", null);
        description = json.optString("description", null);
        callAction = json.optString("call_action", null);
        // optString turns non-string values into text, so a rate of 4.5 becomes "4.5"; only a
        // missing key gives the null fallback.
        rate = json.optString("rate", null);
        rateCount = json.optString("rate_count", null);
        devName = json.optString("dev_name", null);
        link = json.optString("link", null);
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getCallAction() {
        return callAction;
    }

    public String getRate() {
        return rate;
    }

    public String getRateCount() {
        return rateCount;
    }

    public String getDevName() {
        return devName;
    }

    public String getLink() {
        return link;
    }

    /** Opens the ad's link, or the store page of its app when it has none. */
    public void goPlayStore(Context context) {
        // An empty link is treated like a missing one.
        if (link == null || link.isEmpty()) {
            ToolUtils.goToPlayStore(context, packageName);
        } else {
            ToolUtils.openUrl(context, link);
        }
    }
}
