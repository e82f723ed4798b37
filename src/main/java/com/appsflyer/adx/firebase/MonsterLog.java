package com.appsflyer.adx.firebase;

import android.content.Context;

import com.appsflyer.adx.commons.LogUtils;

import java.util.Map;

/**
 * The library's event log. There is no analytics service here: events are written to the log.
 */
public class MonsterLog {

    private MonsterLog() {
    }

    public static MonsterLog getInstance(Context context) {
        return new MonsterLog();
    }

    public void logEvent(String name, Map<String, String> params) {
        LogUtils.log("#Event " + name + " " + params);
    }
}
