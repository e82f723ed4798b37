package com.appsflyer.adx.ads;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView as wide as it is given, 9/16 of that high (or its minimum height, if more).
 */
public class ImageView9x16 extends ImageView {
    public ImageView9x16(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.max(width * 9 / 16, getSuggestedMinimumHeight()));
    }
}
