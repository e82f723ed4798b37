/*
 * Shows a full-screen splash page built in code: an app header with icon, name and close button at
 * the top, a native ad card centred vertically, and a background image along the bottom, all on a
 * colour taken from the launching intent. onCreate reads the optional "placement" and
 * "background_color" extras, builds the header, fills in the app icon and label, creates the ad
 * view and starts its load, then stacks everything into the content view. showAppInfo writes into
 * views that getTopView creates, so it must follow that method. The activity finishes itself when
 * the ad fails or the close icon is tapped.
 */
package com.appsflyer.adx.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ViewUtils;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.io.InputStream;

public class SplashAdsActivity extends Activity {

    private String backgroundColor = "#020111";
    private String hoderColor = "#dddddd";
    private String placement = "native";
    private ImageView iconApp,closeImage;
    private TextView title;
    private View top;
    private MonsterNativeAdView nativeAdView;
    private RelativeLayout layout;
    private ShimmerFrameLayout hoderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String plc = getIntent().getStringExtra("placement");
        String bg = getIntent().getStringExtra("background_color");

        if (plc != null){
            placement = plc;
        }
        if (bg != null){
            backgroundColor = bg;
        }

        layout = new RelativeLayout(this);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        top = getTopView();
        layout.addView(top);

        showAppInfo();

        initNative();



        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // background_color extra must use a form such as #RRGGBB.
        container.setBackgroundColor(Color.parseColor(backgroundColor));

        // The footer is anchored to the bottom and added before the layout, so the header and ad
        // card draw over it; if the asset cannot be read, it gets no background.
        ImageView footer = new ImageView9x16(this);
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        footer.setLayoutParams(footerParams);
        footer.setBackground(imageAsset(this,"ad_background.jpg"));

        container.addView(footer);
        container.addView(layout);

        setContentView(container);
    }

    private void initNative() {
        nativeAdView = new MonsterNativeAdView(this,placement);
        nativeAdView.setCustomAdview(new SplashAdView(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ad card is centred vertically with 20dp side margins and is not positioned relative
        // to the header, so on short screens the two can overlap.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = ResourceUtils.dpToPx(this, 20);
        params.rightMargin = ResourceUtils.dpToPx(this, 20);
        nativeAdView.setLayoutParams(params);
        nativeAdView.setAdListener(new MonsterAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdError() {
                // A failed load closes the whole splash screen; the other callbacks do nothing.
                finish();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        nativeAdView.loadAd();

        layout.addView(nativeAdView);
    }

    private View getTopView() {

        RelativeLayout top = new RelativeLayout(this);
        // 16dp of padding inside an 80dp-tall header leaves 48dp of content height for the icon,
        // the text and the 32dp close button.
        int padding = ResourceUtils.dpToPx(this, 16);
        top.setPadding(padding, padding, padding, padding);

        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(this,80));
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        top.setLayoutParams(topParams);
        top.setId(ViewUtils.createIdView());

        // With no layout params, the icon gets RelativeLayout's default WRAP_CONTENT size and sits
        // at the top-left of the padded area.
        iconApp = new ImageView(this);
        iconApp.setId(ViewUtils.createIdView());

        top.addView(iconApp);

        closeImage = new ImageView(this);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ResourceUtils.dpToPx(this,32), ResourceUtils.dpToPx(this,32));
        closeParams.leftMargin = ResourceUtils.dpToPx(this, 16);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeImage.setLayoutParams(closeParams);
        closeImage.setId(ViewUtils.createIdView());
        closeImage.setAlpha(0.6f);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        closeImage.setImageDrawable(imageAsset(this,"ic_close.png"));

        top.addView(closeImage);

        LinearLayout textLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These rules place the text block between the icon and the close button by id, which is
        // why both ids are set before they are read here.
        textLayoutParams.addRule(RelativeLayout.LEFT_OF, closeImage.getId());
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconApp.getId());
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textLayoutParams.leftMargin = ResourceUtils.dpToPx(this, 16);
        textLayoutParams.rightMargin = ResourceUtils.dpToPx(this, 16);
        textLayout.setLayoutParams(textLayoutParams);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        top.addView(textLayout);


        title = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        title.setLayoutParams(titleParams);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTypeface(null, Typeface.BOLD);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(Color.WHITE);
        title.setAlpha(0.6f);

        textLayout.addView(title);


        return top;
    }

    private void showAppInfo(){
        try {
            Drawable appIcon = getPackageManager().getApplicationIcon(getPackageName());
            iconApp.setImageDrawable(appIcon);

            final ApplicationInfo applicationInfo = getApplicationInfo();
            // labelRes is 0 when the label is not a string resource; then the raw
            // nonLocalizedLabel is used, otherwise the resource is resolved for the current
            // locale.
            final int stringId = applicationInfo.labelRes;
            title.setText(stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId));

        } catch (PackageManager.NameNotFoundException e) {
            // This is reached only when the icon lookup fails, before the title is set, so the
            // header shows just the close button.
            e.printStackTrace();
        }
    }

    /**
     * Opens a file from the app's assets and decodes it into a Drawable. Try-with-resources closes
     * the stream, a read failure returns null instead of throwing, and createFromStream can also
     * return null when decoding fails.
     */
    private static Drawable imageAsset(Context context, String file) {
        // get input stream
        try (InputStream ims = context.getAssets().open(file)) {
            // load image as Drawable
            return Drawable.createFromStream(ims, null);
        }
        catch(IOException ex) {
            return null;
        }
    }
}
