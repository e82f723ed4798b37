/*
 * Acts as a pass-through Activity that sets no content view and opens DetailSuggestAppActivity for
 * a keyword. It first looks for a suggestion cached in default SharedPreferences under
 * "AppSuggest_" plus the keyword. On a hit it launches at once and still requests a fresh ad to
 * refresh the cache. On a miss it waits for the ad request and launches from the callback. Every
 * successful load is written back through cacheAppSuggest, and the activity finishes after
 * launching or after a failed load.
 */
package com.appsflyer.adx.ads.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.appsflyer.adx.commons.DeviceUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.ad.MonsterAdLoader;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailRandomActivity extends Activity {
    /**
     * Intent extra key; it is also used as the request's keyword value.
     */
    private static final String KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra(KEYWORD);
        getPackageManager();

        AppSuggest appSuggest = getCacheAppSuggest(this, keyword);

        if (appSuggest != null) {
            DetailSuggestAppActivity.launch(AppDetailRandomActivity.this, appSuggest);
            // refresh the cached suggestion in the background
            loadMonsterAd(getApplicationContext(), keyword, null);
            // Finishing right after the refresh request starts does no harm: the loader holds the
            // application context, and no listener refers back to this activity.
            finish();

        } else {
            // On a miss nothing is shown until the callback runs; if the load fails, the activity
            // simply closes.
            loadMonsterAd(
                    getApplicationContext(),
                    keyword,
                    new DetailSuggestAppActivity.OnLoadAppSuggestListener() {
                        @Override
                        public void onLoadAppSuggestSuccess(AppSuggest appSuggest) {
                            DetailSuggestAppActivity.launch(AppDetailRandomActivity.this, appSuggest);
                            finish();
                        }

                        @Override
                        public void onLoadAppSuggestFail() {
                            finish();
                        }
                    }
            );
        }


    }


    /**
     * A null keyword still works here, but it makes the cache key "AppSuggest_null" through string
     * concatenation.
     */
    public static void launch(Context context, String keyword) {
        Intent intent = new Intent(context, AppDetailRandomActivity.class);
        intent.putExtra(KEYWORD, keyword);
        context.startActivity(intent);
    }

    /**
     * Sends device info params plus action "keyword", the keyword and sdk_version "5". The
     * listener is null for a background refresh, which then only updates the cache.
     */
    private static void loadMonsterAd(final Context context, final String keyword, final DetailSuggestAppActivity.OnLoadAppSuggestListener listener) {
        Map<String, String> params = DeviceUtils.getInstance(context).creatDeviceInfoParams();
        params.put("action", "keyword");
        params.put("keyword", keyword);
        params.put("sdk_version", "5");

        MonsterAdLoader.Builder builder = new MonsterAdLoader.Builder(context);
        builder.setOnLoadMonsterAdListener(new MonsterAdLoader.OnLoadMonsterAdListener() {
            @Override
            public void onLoadMonsterAdSuccess(MonsterAd monsterAd) {
                // The ad title fills both the title and the short-name slots, as the constructor's
                // third argument is the short name (compare getCacheAppSuggest).
                AppSuggest appSuggest = new AppSuggest(
                        monsterAd.getTitle(),
                        monsterAd.getPackageName(),
                        monsterAd.getTitle(),
                        monsterAd.getIcon(),
                        monsterAd.getLink(),
                        monsterAd.getDevName()
                );
                // The cache is written before the listener check, so a background refresh with a
                // null listener still stores its result.
                cacheAppSuggest(context, keyword, appSuggest);

                if (listener != null) {
                    listener.onLoadAppSuggestSuccess(appSuggest);
                }

            }

            @Override
            public void onLoadMonsterAdFail() {
                if (listener != null) {
                    listener.onLoadAppSuggestFail();
                }
            }
        });
        builder.build().loadMonsterAdWithParams(params);

    }

    /**
     * Stores the six fields as a JSON string under the keyword's key; apply() writes
     * asynchronously. The field names must match those read in getCacheAppSuggest.
     */
    private static void cacheAppSuggest(Context context, String keyword, AppSuggest appSuggest) {
        try {
            JSONObject jsAppSuggest = new JSONObject();
            jsAppSuggest.put("title", appSuggest.getTitle());
            jsAppSuggest.put("packageName", appSuggest.getPackageName());
            jsAppSuggest.put("icon", appSuggest.getIcon());
            jsAppSuggest.put("link", appSuggest.getLink());
            jsAppSuggest.put("devName", appSuggest.getDevName());
            jsAppSuggest.put("appShortName", appSuggest.getAppShortName());

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("AppSuggest_" + keyword, jsAppSuggest.toString())
                    .apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no entry stored, the default "" makes the JSONObject constructor throw JSONException,
     * so a cache miss returns null. A stored entry missing any of the six fields also returns
     * null.
     */
    private static AppSuggest getCacheAppSuggest(Context context, String keyword) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            JSONObject jsAppSuggest = new JSONObject(sharedPreferences.getString("AppSuggest_" + keyword, ""));
            return new AppSuggest(
                    jsAppSuggest.getString("title"),
                    jsAppSuggest.getString("packageName"),
                    jsAppSuggest.getString("appShortName"),
                    jsAppSuggest.getString("icon"),
                    jsAppSuggest.getString("link"),
                    jsAppSuggest.getString("devName")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
