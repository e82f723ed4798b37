/*
 * Turns a JSON string from the launching intent's "data" extra into one system notification, then
 * closes itself. onCreate parses the fields into instance state, optionally downloads the large
 * icon on a background thread, and then calls showNotify on the main thread. Every path, including
 * parse failures, ends in showNotify, which posts only when a title was read and always calls
 * finish. The empty transitions in onStart and onPause keep this short-lived activity from
 * animating on screen.
 */
package com.appsflyer.adx.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import android.support.annotation.Nullable;

import com.appsflyer.adx.commons.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TransparentNotify extends Activity {
    /**
     * Fixed id, so a new notification replaces the one still showing instead of stacking beside
     * it.
     */
    private static final int NOTIFY_ID = 7001;

    private String title;
    private String description;
    private String activity;
    private String iconUrl;
    private Bitmap icon;
    private String packageName;
    /**
     * Milliseconds before the notification is removed: 5000 unless the JSON gives "duration".
     */
    private long time;
    private boolean enableSound;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. No "data" extra is added here,
     * so title stays null in onCreate and the activity finishes without posting.
     */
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
            // Only the key's presence is checked, so "enable_sound": false still turns sound on.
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
            // The download runs off the main thread. Whether it succeeds or throws, showNotify is
            // posted back to the UI thread; on failure icon stays null and the notification simply
            // has no large icon.
            if (jsonObject.has("icon")) {
                iconUrl = jsonObject.getString("icon");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            icon = BitmapUtils.getBitmapFromUrl(iconUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(TransparentNotify.this::showNotify);
                    }
                }).start();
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

    /**
     * Posts the notification (when there is a title), opening the activity or else the store page
     * of the package, then finishes.
     */
    private void showNotify() {
        if (title != null) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Sound and silent notifications use separate channels, because a channel's sound
            // applies to every notification posted on it.
            String channelId = enableSound ? "adx_notify_sound" : "adx_notify";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, enableSound ? "Alerts" : "Silent alerts", NotificationManager.IMPORTANCE_DEFAULT);
                // A null sound keeps the silent channel quiet even at default importance.
                if (!enableSound) channel.setSound(null, null);
                manager.createNotificationChannel(channel);
            }
            // Without an icon of its own the app shows the system's default app icon.
            int smallIcon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
            // With the defaults, the notification disappears after 5000 ms and is dismissed when
            // tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(icon)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setDefaults(enableSound ? Notification.DEFAULT_SOUND : 0)
                    .setTimeoutAfter(time)
                    .setAutoCancel(true);
            Intent intent = null;
            // An explicit activity class wins. Only without one does a tap open the package's
            // store listing, and with neither the notification has no tap action.
            if (activity != null) {
                intent = new Intent().setClassName(this, activity);
            } else if (packageName != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            }
            if (intent != null) {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its intent each time. FLAG_IMMUTABLE keeps that intent's contents fixed when it
                // is sent.
                builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            manager.notify(NOTIFY_ID, builder.build());
        }
        // Runs even when nothing was posted, so the activity never stays open.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disabling the animation on both start and pause hides the activity's brief appearance
        // and its exit.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
    }
}
