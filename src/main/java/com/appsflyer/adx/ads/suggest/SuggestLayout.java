/*
 * Wraps a SuggestView in a full-screen FrameLayout with 16dp side padding, centers it, and
 * forwards the app list to it. The empty space around the view is left for the parent's dismiss
 * click.
 */
package com.appsflyer.adx.ads.suggest;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.appsflyer.adx.commons.ResourceUtils;

import java.util.List;

public class SuggestLayout extends FrameLayout{
    private SuggestView suggestView;
    public SuggestLayout(Context context) {
        super(context);
        int padding = ResourceUtils.dpToPx(getContext(), 16);
        setPadding(padding,0,padding,0);
        suggestView = new SuggestView(getContext());
        suggestView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // consume clicks so they don't reach the dismissing parent
            }
        });

        // Full width inside the padding, height fitted to the content and centered vertically, so
        // the backdrop stays tappable above and below.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        suggestView.setLayoutParams(layoutParams);

        addView(suggestView);
    }




    /**
     * Simply passes the list through; the SuggestView handles displaying it.
     */
    public void showSuggestAppList(List<AppSuggest> appSuggestList){
        suggestView.showSuggestAppList(appSuggestList);
    }

}
