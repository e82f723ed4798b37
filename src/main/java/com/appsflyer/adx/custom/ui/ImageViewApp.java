/*
 * Image view that, when tapped, opens AppDetailRandomActivity and passes the view's content
 * description as the "keyword" extra.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.appsflyer.adx.ads.suggest.AppDetailRandomActivity;

public class ImageViewApp extends ImageView {

    String keyword = null;

    public ImageViewApp(Context context) {
        super(context);
        init();
    }

    public ImageViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Read once at construction, so a later setContentDescription does not change the extra. A
        // null description passes a null extra.
        keyword = (String) getContentDescription();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AppDetailRandomActivity.class);
                intent.putExtra("keyword", keyword);
                getContext().startActivity(intent);
            }
        });
    }
}
