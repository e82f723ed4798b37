/*
 * Immutable data of one suggested app, read by SuggestView and DetailSuggestAppActivity; being
 * Serializable lets it travel as an intent extra.
 */
package com.appsflyer.adx.ads.suggest;

import java.io.Serializable;

/**
 * A suggested app, from the server's app pack or a keyword ad.
 */
public class AppSuggest implements Serializable {
    /**
     * title and devName are shown as text, icon is the image source given to ImageLoader, and
     * packageName chooses the store page that a tap opens.
     */
    private final String title;
    private final String packageName;
    private final String appShortName;
    private final String icon;
    private final String link;
    private final String devName;

    public AppSuggest(String title, String packageName, String appShortName, String icon, String link, String devName) {
        this.title = title;
        this.packageName = packageName;
        this.appShortName = appShortName;
        this.icon = icon;
        this.link = link;
        this.devName = devName;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppShortName() {
        return appShortName;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getDevName() {
        return devName;
    }
}
