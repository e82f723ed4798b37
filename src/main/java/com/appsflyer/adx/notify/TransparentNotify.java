package com.appsflyer.adx.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.appsflyer.adx.commons.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TransparentNotify extends Activity {

    private String title;
    private String description;
    private String activity;
    private String iconUrl;
    private Bitmap icon;
    private String packageName;
    private long time;
    private boolean enableSound;

    public static void launch(Context context) {
        Intent intent = new Intent(context, TransparentNotify.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("data");
        time = 5000;
        enableSound = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("duration"))
                time = jsonObject.getLong("duration");
            if (jsonObject.has("enable_sound"))
                enableSound = true;
            if (jsonObject.has("title"))
                title = jsonObject.getString("title");
            if (jsonObject.has("description"))
                description = jsonObject.getString("description");
            if (jsonObject.has("activity"))
                activity = jsonObject.getString("activity");
            if (jsonObject.has("package_name"))
                packageName = jsonObject.getString("package_name");
            if (jsonObject.has("icon")) {
                iconUrl = jsonObject.getString("icon");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            icon = BitmapUtils.getBitmapFromUrl(iconUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showNotify();
                    }
                });
            } else {
                showNotify();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showNotify();
        } catch (Exception e) {
            e.printStackTrace();
            showNotify();
        }
    }

    private void showNotify() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
    }
}
