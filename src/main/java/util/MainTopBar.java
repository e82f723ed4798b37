package util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The editor's top bar: a plain row of its buttons.
 */
public class MainTopBar extends LinearLayout {

    public MainTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
