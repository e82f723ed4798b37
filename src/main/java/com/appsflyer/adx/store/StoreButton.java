/*
 * An image button that opens SuggestActivity on every tap, with the listener installed by both
 * constructors.
 */
package com.appsflyer.adx.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.appsflyer.adx.ads.suggest.SuggestActivity;

public class StoreButton extends ImageView {
    public StoreButton(Context context) {
        super(context);
        init();
    }

    public StoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClick();
    }

    private void setOnClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new SuggestActivity with no extras.
                getContext().startActivity(new Intent(getContext(), SuggestActivity.class));
            }
        });
    }
}
