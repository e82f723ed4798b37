/*
 * View that decides at inflation whether to launch SplashAdsActivity. Its tag is the placement,
 * and its content description is a comma-separated list of key=value settings. The keys read are
 * show_after, background_color and random; other keys are ignored. A random value above 1 decides
 * by chance, otherwise show_after gates on a counter stored in AppConfig. With neither key set,
 * the ad always opens.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.adx.ads.SplashAdsActivity;
import com.appsflyer.adx.commons.AppConfig;

import java.util.Random;

public class NativeHomeView extends View {

    private String placement;
    private Context context;
    private String backgroundColor;
    /**
     * Stays 0 when the config has no random key, which sends control to the show_after branch.
     */
    private int random;

    public NativeHomeView(Context context) {
        super(context);
        this.context = context;
    }

    public NativeHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        placement = (String) getTag();
        String config = (String) getContentDescription();
        int showAfter = 0;
        if (config != null && !config.isEmpty()) {
            // Example: "show_after=3,background_color=#000000" gives showAfter 3 and
            // backgroundColor "#000000". Pairs without "=" are skipped. A non-numeric show_after
            // or random value throws NumberFormatException out of the constructor.
            for (String pair : config.split(",")) {
                if (pair.contains("=")) {
                    String[] parts = pair.split("=");
                    if (parts[0].equals("show_after")) {
                        showAfter = Integer.parseInt(parts[1]);
                    }
                    if (parts[0].equals("background_color")) {
                        backgroundColor = parts[1];
                    }
                    if (parts[0].equals("random")) {
                        random = Integer.parseInt(parts[1]);
                    }
                }
            }
        }
        // with "random" above 1, the ad is shown only when the roll hits 2; random=1 counts as unset
        if (random > 1) {
            // With random=5, nextInt(4) yields 0..3, which becomes 1..4 after adding 1, so roll
            // hits 2 one time in four.
            int roll = new Random().nextInt(random - 1) + 1;
            if (roll == 2) {
                showAd();
            }
        } else if (showAfter > 0) {
            // If the stored value is 1 and show_after is 3, this inflation stores 2 and the next
            // stores 3. From then on every inflation shows the ad, because nothing here resets the
            // counter.
            int counter = AppConfig.getInstance(context).getInteger("splash_show_after");
            if (counter >= showAfter) {
                showAd();
            } else {
                AppConfig.getInstance(context).putInteger("splash_show_after", ++counter);
            }
        } else {
            showAd();
        }
    }

    private void showAd() {
        Intent intent = new Intent(context, SplashAdsActivity.class);
        // Extras are added only when set, so the receiving Activity finds them absent rather than
        // null.
        if (placement != null) {
            intent.putExtra("placement", placement);
        }
        if (backgroundColor != null) {
            intent.putExtra("background_color", backgroundColor);
        }
        context.startActivity(intent);
    }
}
