/*
 * Shows suggested apps in a SuggestLayout whose backdrop closes the screen when tapped.
 * loadAppsForSuggest serves the list from AppConfig when an app pack is already stored. Otherwise
 * it posts encrypted device params and, on the main thread, stores the returned pack in AppConfig
 * before parsing and delivering it. The returned Subscription is kept so onDestroy can unsubscribe
 * and drop a late response.
 */
package com.appsflyer.adx.ads.suggest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.appsflyer.adx.ads.TransparentStatusBarActivity;
import com.appsflyer.adx.commons.ApiCaller;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.DeviceUtils;
import com.appsflyer.adx.commons.EncryptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuggestActivity extends TransparentStatusBarActivity {
    /**
     * Name of the response field that holds the JSON array of apps.
     */
    private static final String EXTRA_LIST_APP = "apps";
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SuggestLayout suggestLayout = new SuggestLayout(this);
        // A tap on the backdrop acts as back; SuggestLayout's inner view consumes its own taps so
        // they don't reach here.
        suggestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setContentView(suggestLayout);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        loadData(suggestLayout);
    }

    private void loadData(final SuggestLayout suggestLayout) {
        subscription = loadAppsForSuggest(
                SuggestActivity.this,
                new Action1<List<AppSuggest>>() {
                    @Override
                    public void call(List<AppSuggest> appSuggestList) {
                        suggestLayout.showSuggestAppList(appSuggestList);
                    }
                }
        );
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }


    public static void launch(Context context) {
        context.startActivity(new Intent(context, SuggestActivity.class));
    }

    /**
     * When an app pack is stored, onNext runs right away on the caller's thread and null is
     * returned. Callers must therefore handle a null Subscription, as onDestroy does.
     */
    public static Subscription loadAppsForSuggest(final Context context, final Action1<List<AppSuggest>> onNext) {
        if (AppConfig.getInstance(context).getAppPack() != null) {
            onNext.call(parseApps(AppConfig.getInstance(context).getString("app_pack", null)));
        } else {
            Map<String, String> params = DeviceUtils.getInstance(context.getApplicationContext()).creatDeviceInfoParams();
            params.put("action", "app_pack");

            // The request runs on a new thread, and results come back on the main thread so onNext
            // can update views.
            return ApiCaller.loadAppsForSuggest(EncryptionUtils.getPostDataStringEncrypt(params))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<String>() {
                                @Override
                                public void call(String response) {
                                    // A null response leaves the list unshown; onNext is not
                                    // called.
                                    if (response == null) return;
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // The pack is stored before parsing, so the next call
                                        // takes the cached branch.
                                        AppConfig.getInstance(context).setAppPack(jsonObject.getString(EXTRA_LIST_APP));
                                        onNext.call(parseApps(jsonObject.getString(EXTRA_LIST_APP)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                    );
        }
        return null;
    }

    /**
     * Never returns null. Invalid JSON yields an empty list, and an entry missing any of the six
     * fields stops the loop. The entries parsed before it are still returned: if entry 2 of 5
     * lacks "icon", the list holds one app.
     */
    private static List<AppSuggest> parseApps(String json) {
        List<AppSuggest> appSuggestList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                JSONObject jsObj = jsonArray.getJSONObject(i);
                String title = jsObj.getString("title");
                String packageName = jsObj.getString("package_name");
                String appShortName = jsObj.getString("app_shortname");
                String icon = jsObj.getString("icon");
                String link = jsObj.getString("link");
                String appDev = jsObj.getString("dev_name");

                appSuggestList.add(new AppSuggest(title, packageName, appShortName, icon, link, appDev));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return appSuggestList;
    }

}
