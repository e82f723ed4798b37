/*
 * Shows a one-time rate-this-app dialog, built in code from a per-language JSON asset and gated by
 * a counter stored under rate_value in AppConfig. The counter also marks the prompt as done: 10
 * means never show again, and each dialog button writes 10, as does any exception while building
 * the dialog. Below showInTime, a call only bumps the counter, so the dialog appears on a later
 * call. When the dialog opens, a Handler animates the RatingBar through ten steps. Done then sends
 * a five-star rating to the Play Store and any other rating to FeedbackActivity.
 */
package com.appsflyer.adx.custom.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;
import com.appsflyer.adx.commons.ToolUtils;
import com.appsflyer.adx.feedback.FeedbackActivity;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class RateUtil {
    /**
     * A threshold of 0 shows the dialog on the first call, unless the prompt is already finished
     * (stored value 10).
     */
    public static void show(final Context context) {
        show(context, 0);
    }
    /**
     * Must run on a thread with a Looper, normally the UI thread, because new Handler() binds to
     * the current thread's Looper. The context should be an Activity, since an AlertDialog needs a
     * window.
     */
    public static void show(final Context context, int showInTime) {
        int rateValue = AppConfig.getInstance(context).getInteger("rate_value");

        if (rateValue == 10 ){
            return;
        }

        // Example with showInTime 3: stored values 0, 1 and 2 are bumped to 1, 2 and 3 and return,
        // and the call that reads 3 shows the dialog. Because bumping ends at 10, which returns
        // above, a showInTime of 10 or more never reaches the dialog.
        if (rateValue < showInTime){
            AppConfig.getInstance(context).putInteger("rate_value", rateValue+1);
            return;
        }

        try {
            // A missing asset returns without writing 10, so later calls look for it again.
            List<String> assets = Arrays.asList(context.getAssets().list(""));
            if (!assets.contains("rating.json")){
                LogUtils.log("No rating file");
                return;
            }

            InputStream in = context.getAssets().open("rating.json");
            // The buffer is sized from available() and filled by a single read, and the whole
            // buffer is then parsed as the JSON text.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            in.close();

            JSONObject ratingsByLanguage = new JSONObject(new String(bytes));

            String lang = Locale.getDefault().getLanguage();
            // Falls back to English when the device language has no entry. If en is absent too,
            // getJSONObject throws and the catch below marks the prompt done.
            if (!ratingsByLanguage.has(lang)){
                lang = "en";
            }
            JSONObject rating = ratingsByLanguage.getJSONObject(lang);

            // Every key is read with getString, so one missing key throws JSONException and the
            // catch disables the prompt for good.
            String image_base64 = rating.getString("icon");
            String main_text = rating.getString("mainText");
            String title = rating.getString("title");
            String textDone = rating.getString("textDone");
            String textCancel = rating.getString("textCancel");
            String storeText = rating.getString("storeText");
            String feedbackText = rating.getString("feedbackText");
            String dismissText = rating.getString("dismissText");

            LinearLayout layout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same params object is reused below for the inner image-and-text row.
            layoutParams.gravity = Gravity.CENTER;
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(60, 0,60,0);

            TextView tv = new TextView(context);
            ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setText(main_text);
            tv.setGravity(4);
            tv.setPadding(0,30,0,30);

            LinearLayout layoutImageAndText = new LinearLayout(context);
            layoutImageAndText.setLayoutParams(layoutParams);
            layoutImageAndText.setOrientation(LinearLayout.HORIZONTAL);
            layoutImageAndText.setPadding(0,30,0,30);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(0,0,30,0);

            // Malformed base64 throws IllegalArgumentException into the catch. Bytes that are not
            // an image give a null bitmap and an empty ImageView.
            byte[] iconBytes = Base64.decode(image_base64, Base64.DEFAULT);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length));
            layoutImageAndText.addView(imageView);
            layoutImageAndText.addView(tv);

            final RatingBar ratingBar = new RatingBar(context);
            ratingBar.setNumStars(5);
            ratingBar.setMax(5);
            ratingBar.setStepSize(1f);
            ratingBar. setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               ratingBar.setForegroundGravity( Gravity.CENTER);
           }
       // A single-element array lets the anonymous Runnable change the counter. With i starting at
       // 1, the body runs ten times (i = 1..10), each time advancing one star and wrapping 5 back
       // to 1. From 0 stars that gives 1,2,3,4,5,1,2,3,4,5, so the bar ends on five stars about
       // 0.9 s later.
       final int[] i = {1};
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (i[0] <11) {
                        i[0]++;
                        float rate = ratingBar.getRating();
                        if (rate >= 5 ){
                            rate = 0;
                        }
                        ratingBar.setRating(rate + 1);
                        handler.postDelayed(this, 100);
                    }
                }
            });

            layout.addView(layoutImageAndText);
            layout.addView(ratingBar);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setView(layout);

            alertDialog.setNeutralButton(textDone, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Ratings stay whole because the step size is 1. Since the animation ends on
                    // five stars, pressing Done after it finishes without touching the bar counts
                    // as five.
                    if (ratingBar.getRating() == 5f){
                        ToolUtils.goToPlayStore(context, context.getPackageName());
                        Toast toast = Toast.makeText(context, storeText, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();

                        AppConfig.getInstance(context).putInteger("rate_value", 10);
                    }
                    else {

                        Toast.makeText(context, feedbackText, Toast.LENGTH_SHORT).show();
                        FeedbackActivity.launch(context);
                        // Both branches write 10, so the prompt is not shown again whatever the
                        // rating.
                        AppConfig.getInstance(context).putInteger("rate_value", 10);

                    }
                    dialog.dismiss();
                }
            });

            alertDialog.setNegativeButton(textCancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(context, dismissText, Toast.LENGTH_SHORT).show();
                    // Only the two buttons write 10. Closing the dialog with Back or an outside
                    // tap writes nothing, so the next call shows it again.
                    AppConfig.getInstance(context).putInteger("rate_value", 10);
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = alertDialog.create();
            dialog.show();
        }
        catch (Exception e){
            // Any failure while loading or building marks the prompt done, so a broken asset does
            // not throw on every call.
            AppConfig.getInstance(context).putInteger("rate_value", 10);
            e.printStackTrace();
        }
    }
}
