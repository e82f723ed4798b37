/*
 * Stand-in for the GL renderer library's recording camera view: the plain camera view stand-in,
 * built from a layout.
 */
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
