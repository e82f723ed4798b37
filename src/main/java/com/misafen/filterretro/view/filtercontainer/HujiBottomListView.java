/*
 * Adds no behaviour to FuncBottomListView; the two-argument constructor lets layouts inflate it
 * and passes their attributes through.
 */
package com.misafen.filterretro.view.filtercontainer;

import android.content.Context;
import android.util.AttributeSet;

import util.edithandle.FuncBottomListView;

/**
 * The editor's strip of one effect category.
 */
public class HujiBottomListView extends FuncBottomListView {

    public HujiBottomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
