package com.misafen.filterretro.helper;

import android.graphics.Bitmap;

/**
 * Hands the captured or picked picture from the camera screen to the editor.
 */
public class CaptureHolder {
    public static Bitmap capturedBitmap;

    /**
     * The long side of a 3:4 picture whose short side is width.
     */
    public static int getLongSize(int width) {
        return width * 4 / 3;
    }
}
