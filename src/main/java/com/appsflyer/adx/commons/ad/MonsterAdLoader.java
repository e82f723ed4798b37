package com.appsflyer.adx.commons.ad;

import android.content.Context;

import com.appsflyer.adx.api.SdkApi;
import com.appsflyer.adx.commons.EncryptionUtils;
import com.appsflyer.adx.commons.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads one ad from the ad server and answers its listener on the main thread.
 */
public class MonsterAdLoader {
    private final OnLoadMonsterAdListener listener;

    private MonsterAdLoader(Builder builder) {
        listener = builder.listener;
    }

    /**
     * Posts the params (device params with an "action" and its "placement" or "keyword"); success
     * with the parsed ad, fail when the server has none ({}) or cannot be reached.
     */
    public void loadMonsterAdWithParams(Map<String, String> params) {
        SdkApi.requestWithAction(EncryptionUtils.getPostDataStringEncrypt(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        MonsterAd monsterAd = null;
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.has("title")) monsterAd = new MonsterAd(json);
                        } catch (JSONException e) {
                            LogUtils.log("#Bad ad: " + e);
                        }
                        if (listener == null) return;
                        if (monsterAd != null) {
                            listener.onLoadMonsterAdSuccess(monsterAd);
                        } else {
                            listener.onLoadMonsterAdFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.log("#Load ad failed: " + throwable);
                        if (listener != null) listener.onLoadMonsterAdFail();
                    }
                });
    }

    public interface OnLoadMonsterAdListener {
        void onLoadMonsterAdSuccess(MonsterAd monsterAd);

        void onLoadMonsterAdFail();
    }

    public static class Builder {
        private OnLoadMonsterAdListener listener;

        /** Unused context: the params' DeviceUtils chose the app whose api_url SdkApi posts to. */
        public Builder(Context context) {
        }

        public Builder setOnLoadMonsterAdListener(OnLoadMonsterAdListener listener) {
            this.listener = listener;
            return this;
        }

        public MonsterAdLoader build() {
            return new MonsterAdLoader(this);
        }
    }
}
