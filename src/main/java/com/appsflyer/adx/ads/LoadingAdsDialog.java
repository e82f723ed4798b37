/*
 * A full-screen dialog built in code: a translucent dark window with centred white "Loading
 * ads..." text, not cancelable unless a caller turns that back on.
 */
package com.appsflyer.adx.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadingAdsDialog extends Dialog{
     public LoadingAdsDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // This is the #AARRGGBB form: an alpha of 0x90 is 144 of 255, so the black is about 56%
        // opaque.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#90000000")));
        TextView loading   = new TextView(context);
         loading.setText("Loading ads...");
         loading.setTextColor(Color.WHITE);
         loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         loading.setGravity(Gravity.CENTER);
         setContentView(loading);
         setCancelable(false);
    }



}
