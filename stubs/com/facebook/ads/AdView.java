/*
 * Stand-in for the ad service's SDK (com.facebook.ads): a banner view. loadAd() with a placement id
 * shows a plain "Ad" placeholder bar and reports it loaded; without one it reports an error. A tap
 * on the bar reports a click. No ad service is reached.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            if (listener != null) listener.onError(this, new AdError("No placement id"));
            return;
        }
        removeAllViews();
        TextView bar = new TextView(getContext());
        bar.setText("Ad");
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.BLACK);
        bar.setBackgroundColor(Color.LTGRAY);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(AdView.this);
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdLoaded(this);
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
