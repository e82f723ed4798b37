/*
 * Stand-in for a blur renderer's view: a plain FrameLayout that takes the blur settings and shows
 * its children unblurred.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the root view to blur; returns this view for the settings that follow.
     */
    public BlurView a(ViewGroup root) {
        return this;
    }

    /** Background drawn under the blurred content. */
    public BlurView a(Drawable frameBackground) {
        return this;
    }

    /** Blur algorithm. */
    public BlurView a(com.c.a.a_2 algorithm) {
        return this;
    }

    /** Blur radius. */
    public BlurView a(float radius) {
        return this;
    }

    /** Whether the blur follows changes of the root. */
    public BlurView a(boolean enabled) {
        return this;
    }
}
