/*
 * An AppCompatSeekBar whose two constructors call setupSeekBar; that hook is empty, so the bar
 * behaves like its parent.
 */
package com.misafen.filterretro.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

public class NewMainSeekBar extends AppCompatSeekBar {

    public NewMainSeekBar(Context context,AttributeSet attr) {
        super(context,attr);
        setupSeekBar();
    }

    public NewMainSeekBar(Context context) {
        super(context);
        setupSeekBar();
    }

    private void setupSeekBar() {

    }

}
