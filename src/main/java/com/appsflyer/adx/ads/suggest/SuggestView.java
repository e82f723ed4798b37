/*
 * A vertical LinearLayout on a rounded white card; showSuggestAppList rebuilds its rows from a
 * list, each with a 48dp icon loaded by ImageLoader and a bold title, and a tap on a row hands
 * that app's package name to ToolUtils.goToPlayStore. Nothing is kept between calls but the views
 * themselves.
 */
package com.appsflyer.adx.ads.suggest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ToolUtils;
import com.appsflyer.adx.commons.lazylist.ImageLoader;

import java.util.List;

/**
 * White card listing suggested apps, one row (icon and title) each; a tap on a row opens the app's
 * store page.
 */
public class SuggestView extends LinearLayout {

    public SuggestView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The 8dp padding sits inside the card's 6dp rounded corners.
        int padding = dpToPx(8);
        setPadding(padding, padding, padding, padding);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dpToPx(6));
        setBackground(card);
    }

    /** Replaces the rows with one for each app. */
    public void showSuggestAppList(List<AppSuggest> appSuggestList) {
        // Old rows are removed first, so a new list replaces rather than appends; an empty list
        // leaves an empty card.
        removeAllViews();
        for (final AppSuggest appSuggest : appSuggestList) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dpToPx(4), 0, dpToPx(4));

            ImageView icon = new ImageView(getContext());
            // LayoutParams here is LinearLayout.LayoutParams, inherited through this class, which
            // matches the row the icon goes into.
            LayoutParams iconParams = new LayoutParams(dpToPx(48), dpToPx(48));
            iconParams.rightMargin = dpToPx(12);
            icon.setLayoutParams(iconParams);
            // The grey fill shows in the icon square until the image covers it.
            icon.setBackgroundColor(Color.parseColor("#dddddd"));
            ImageLoader.getInstance(getContext()).DisplayImage(appSuggest.getIcon(), icon);
            row.addView(icon);

            TextView title = new TextView(getContext());
            title.setText(appSuggest.getTitle());
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(title);

            // The whole row is the tap target, and the final loop variable gives each row's
            // listener its own app.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolUtils.goToPlayStore(getContext(), appSuggest.getPackageName());
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dpToPx(int dp) {
        return ResourceUtils.dpToPx(getContext(), dp);
    }
}
