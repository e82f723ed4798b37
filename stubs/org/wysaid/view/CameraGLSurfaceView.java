/*
 * Stand-in for the GL renderer library's live camera view: a plain SurfaceView that keeps what it
 * is given (picture size, facing, flash mode, fit, filter config and intensity), calls
 * the create callback once resumed, answers every focus request with success and hands a capture
 * a plain frame of the picture size. No camera and no filtering run here.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.wysaid.a.a_2;

public class CameraGLSurfaceView extends SurfaceView {

    /** Called once the camera view is created, with whether that succeeded. */
    public interface b_2 {
        void a(boolean result);
    }

    /** Called when the camera is released (the app passes none). */
    public interface c_2 {
    }

    /** Receives a captured picture. */
    public interface d_2 {
        void a(Bitmap bitmap);
    }

    private int pictureWidth;
    private int pictureHeight;
    private boolean backFacing = true;
    private String flashMode;
    private boolean fitFullView;
    private String filterConfig = "";
    private float filterIntensity = 1.0f;
    private b_2 createCallback;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the preview size; no preview is drawn here. */
    public void a(int width, int height) {
    }

    /** Chooses the back (true) or front camera. */
    public void a(boolean backFacing) {
        this.backFacing = backFacing;
    }

    /** Switches between the back and front camera. */
    public void b() {
        backFacing = !backFacing;
    }

    /** Sets the flash mode, one of Camera.Parameters.FLASH_MODE_*. */
    public void a(String flashMode) {
        this.flashMode = flashMode;
    }

    /** Sets the picture size that captures get. */
    public void b(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setOnCreateCallback(b_2 callback) {
        createCallback = callback;
    }

    /** The camera instance. */
    public a_2 a() {
        return a_2.a();
    }

    /** Focuses at a point given as fractions of the view; always succeeds. */
    public void a(float x, float y, final Camera.AutoFocusCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAutoFocus(true, null);
            }
        });
    }

    /** Takes a picture: a plain grey frame of the picture size, with no filter or mirroring. */
    public void a(final d_2 callback, final Camera.ShutterCallback shutter, String config, float intensity, boolean mirror) {
        post(new Runnable() {
            @Override
            public void run() {
                shutter.onShutter();
                Bitmap bitmap = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
                callback.a(bitmap);
            }
        });
    }

    /** Releases the camera; none runs here. */
    public void a(c_2 callback) {
    }

    /** Opens the camera; the create callback runs once the view is laid out. */
    public void onResume() {
        post(new Runnable() {
            @Override
            public void run() {
                if (createCallback != null) createCallback.a(true);
            }
        });
    }

    public void onPause() {
    }

    public boolean isBackFacing() {
        return backFacing;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public boolean isFitFullView() {
        return fitFullView;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }
}
