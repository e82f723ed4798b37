/*
 * Marker view that calls AppUtils.showData on inflation from XML, then sets itself GONE so it
 * takes no layout space.
 */
package com.appsflyer.adx.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appsflyer.adx.custom.utils.AppUtils;

public class ShowData extends View {

    public ShowData(Context context) {
        super(context);
    }

    public ShowData(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.showData(getContext());
        setVisibility(GONE);
    }
}
