/*
 * Stand-in for the GL renderer library's image view: an ImageView that shows its image unfiltered
 * and keeps the filter config and intensity it is given. No filtering runs here.
 */
package org.wysaid.view;

import android.content.Context;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {
    private String filterConfig = "";
    private float filterIntensity = 1.0f;

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }
}
