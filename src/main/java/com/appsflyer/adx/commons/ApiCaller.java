package com.appsflyer.adx.commons;

import com.appsflyer.adx.api.SdkApi;

import rx.Observable;

public class ApiCaller {
    /** The server's answer (a JSON object with "apps") to a request with action app_pack. */
    public static Observable<String> loadAppsForSuggest(String body) {
        return SdkApi.requestWithAction(body);
    }
}
