/*
 * Builds its whole screen in code from the AppSuggest that launch puts in the intent: a centred
 * white column with the icon, bold title, developer name and a full-width install button that
 * hands the package name to ToolUtils.goToPlayStore. Extending TransparentStatusBarActivity lets
 * the column reach under the status bar. The nested listener interface reports whether a suggested
 * app could be loaded.
 */
package com.appsflyer.adx.ads.suggest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.ads.TransparentStatusBarActivity;
import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ToolUtils;
import com.appsflyer.adx.commons.lazylist.ImageLoader;

/**
 * Detail screen of one suggested app: its icon, title and developer, and an install button that
 * opens its store page.
 */
public class DetailSuggestAppActivity extends TransparentStatusBarActivity {
    /**
     * The key shared by launch and onCreate; both must use it for the app to arrive.
     */
    private static final String EXTRA_APP = "app";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen expects the extra that launch puts in, read back as an AppSuggest.
        final AppSuggest appSuggest = (AppSuggest) getIntent().getSerializableExtra(EXTRA_APP);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(Color.WHITE);
        // Every size here is in dp (sp for text), converted to pixels for this screen.
        int padding = ResourceUtils.dpToPx(this, 32);
        container.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(this);
        int iconSize = ResourceUtils.dpToPx(this, 96);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        // The grey backdrop fills the 96dp square until the icon image covers it.
        icon.setBackgroundColor(Color.parseColor("#dddddd"));
        ImageLoader.getInstance(this).DisplayImage(appSuggest.getIcon(), icon);
        container.addView(icon);

        TextView title = new TextView(this);
        title.setText(appSuggest.getTitle());
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(Color.BLACK);
        // Given in sp, so the title follows the user's font size setting, unlike the dp sizes.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setPadding(0, ResourceUtils.dpToPx(this, 16), 0, 0);
        container.addView(title);

        TextView devName = new TextView(this);
        devName.setText(appSuggest.getDevName());
        devName.setTextColor(Color.DKGRAY);
        container.addView(devName);

        Button install = new Button(this);
        // The button spans the padded column, is 44dp high and sits 24dp below the developer name.
        LinearLayout.LayoutParams installParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(this, 44));
        installParams.topMargin = ResourceUtils.dpToPx(this, 24);
        install.setLayoutParams(installParams);
        install.setText("Install");
        install.setTextColor(Color.WHITE);
        // The same blue and 3dp corner radius that BaseAdView uses for its action buttons.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#2466b7"));
        background.setCornerRadius(ResourceUtils.dpToPx(this, 3));
        install.setBackground(background);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package name, not the link field, picks the page that opens.
                ToolUtils.goToPlayStore(DetailSuggestAppActivity.this, appSuggest.getPackageName());
            }
        });
        container.addView(install);

        setContentView(container);
    }

    /**
     * Puts the app under EXTRA_APP, which onCreate reads back to build the screen.
     */
    public static void launch(Context context, AppSuggest appSuggest) {
        Intent intent = new Intent(context, DetailSuggestAppActivity.class);
        intent.putExtra(EXTRA_APP, appSuggest);
        context.startActivity(intent);
    }

    /** Hears whether a suggested app could be loaded. */
    public interface OnLoadAppSuggestListener {
        void onLoadAppSuggestSuccess(AppSuggest appSuggest);

        void onLoadAppSuggestFail();
    }
}
