/*
 * Passes the layout context and attributes straight to FuncBottomListView and adds no behaviour of
 * its own.
 */
package util.edithandle.filters;

import android.content.Context;
import android.util.AttributeSet;

import util.edithandle.FuncBottomListView;

/**
 * The editor's strip of colour effects.
 */
public class ColorBlendHorizonScrollView extends FuncBottomListView {

    public ColorBlendHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
