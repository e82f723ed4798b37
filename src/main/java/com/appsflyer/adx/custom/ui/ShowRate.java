/*
 * Marker view that triggers RateUtil.show on inflation, passing the tag as a step count when it is
 * positive, then hides itself.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.adx.custom.utils.RateUtil;

public class ShowRate extends View {

    public ShowRate(Context context) {
        super(context);
    }

    public ShowRate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tag must be numeric text: a missing or non-numeric tag throws NumberFormatException.
        // A value of zero or less uses the no-argument overload.
        int step = Integer.parseInt((String) getTag());
        if (step > 0) {
            RateUtil.show(getContext(), step);
        } else {
            RateUtil.show(getContext());
        }
        setVisibility(GONE);
    }
}
