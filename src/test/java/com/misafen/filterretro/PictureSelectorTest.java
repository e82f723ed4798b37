/*
 * Checks the picture selector under Robolectric: opening the gallery for a result must start the
 * system content picker, and the result intent is then turned into LocalMedia entries. A content
 * Uri is read through the shadow content resolver into a file, a plain file Uri is used in place,
 * and compression is decided for each picture from its size.
 */
package com.misafen.filterretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.misafen.filterretro.config.PictureMimeType;
import com.misafen.filterretro.entity.LocalMedia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Encodes a blank ARGB bitmap as PNG, so the file's size is set only by width and height; PNG
     * ignores the quality argument of 100.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void forResultStartsTheSystemImagePickerAndTheResultIsReadableCompressedOnlyWhenLarge() throws Exception {
        // Request code 188 must come back on the started intent; minimumCompressSize(100) is the
        // threshold that the 40 by 30 picture must stay under and the 400 by 300 one must cross.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .compress(true).minimumCompressSize(100).forResult(188);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());

        // A small picture from a content Uri: copied to a readable file, under the size, not compressed.
        byte[] small = png(40, 30);
        Uri content = Uri.parse("content://media/external/images/1");
        shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(small));
        LocalMedia copied = PictureSelector.obtainMultipleResult(new Intent().setData(content)).get(0);
        // Equal length shows the content stream was copied byte for byte into a file the app can
        // open.
        assertEquals(small.length, new File(copied.getPath()).length());
        assertFalse(copied.isCompressed());

        // A large picture file over 100 KB: kept in place, with a smaller JPEG copy.
        File large = new File(activity.getFilesDir(), "large.png");
        try (FileOutputStream out = new FileOutputStream(large)) {
            out.write(png(400, 300));
        }
        LocalMedia media = PictureSelector.obtainMultipleResult(new Intent().setData(Uri.fromFile(large))).get(0);
        assertEquals(large.getPath(), media.getPath());
        assertTrue(media.isCompressed());
        // The compressed copy is a separate file, smaller than the source yet still 400 pixels
        // wide, so compression here lowers the bytes and not the size in pixels.
        assertNotEquals(media.getPath(), media.getCompressPath());
        assertTrue(new File(media.getCompressPath()).length() < large.length());
        assertEquals(400, BitmapFactory.decodeFile(media.getCompressPath()).getWidth());

        // A null intent gives an empty list rather than an exception.
        assertTrue(PictureSelector.obtainMultipleResult(null).isEmpty());
    }
}
