/*
 * Launches the system content picker for one image and turns its reply into a list of LocalMedia.
 * create, openGallery and the Builder gather the MIME type and compress options. forResult copies
 * those options and the application context into static fields before starting the picker.
 * obtainMultipleResult reads those fields later, so forResult must have run first in the same
 * process. A content Uri is copied into the cache dir, and when compression applies a JPEG copy is
 * written there too.
 */
package com.misafen.filterretro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.misafen.filterretro.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image through the system picker. The result may reach a recreated activity, so the
 * options that obtainMultipleResult needs are kept statically by forResult.
 */
public final class PictureSelector {
    /**
     * The application context rather than the activity, since it is held statically; it supplies
     * the content resolver and the cache dir.
     */
    private static Context context;
    /**
     * These hold the options of the last Builder that ran forResult; a later forResult overwrites
     * them.
     */
    private static boolean compress;
    private static int minimumCompressSize;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public Builder openGallery(String mimeType) {
        return new Builder(activity, mimeType);
    }

    /**
     * The image the picker returned, as a readable file (content is copied to the cache dir), with
     * a compressed JPEG copy when compress was on and the file is over minimumCompressSize KB.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // A null Intent, or one without a Uri, gives an empty list.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return result;
        try {
            // A file Uri is read in place; any other scheme is opened through the content resolver
            // and copied to a file.
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(context.getContentResolver().openInputStream(uri));
            String compressPath = null;
            // The KB threshold is multiplied as a long. With minimumCompressSize 100, only files
            // over 102400 bytes are compressed; with the default 0, any non-empty file is.
            if (compress && new File(path).length() > minimumCompressSize * 1024L) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // A file that does not decode gives a null bitmap, so only the original path is
                // reported.
                if (bitmap != null) {
                    File file = File.createTempFile("compress", ".jpg", context.getCacheDir());
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    compressPath = file.getPath();
                }
            }
            result.add(new LocalMedia(path, compressPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String copy(InputStream in) throws IOException {
        // openInputStream may return null; this turns it into the IOException that empties the
        // result.
        if (in == null) throw new IOException("no content");
        File file = File.createTempFile("picked", null, context.getCacheDir());
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Reads 8 KB chunks until read reports the end of the stream; try-with-resources
            // closes both streams.
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getPath();
    }

    /** Keeps the compress options for the result; the system picker uses the MIME type, no other option. */
    public static class Builder {
        private final Activity activity;
        private final String mimeType;
        private int minimumCompressSize;
        private boolean compress;

        Builder(Activity activity, String mimeType) {
            this.activity = activity;
            this.mimeType = mimeType;
        }

        public Builder theme(int theme) { return this; }
        public Builder maxSelectNum(int n) { return this; }
        public Builder minSelectNum(int n) { return this; }
        public Builder imageSpanCount(int n) { return this; }
        public Builder selectionMode(int mode) { return this; }
        public Builder previewImage(boolean b) { return this; }
        public Builder isCamera(boolean b) { return this; }
        public Builder isZoomAnim(boolean b) { return this; }
        public Builder sizeMultiplier(float f) { return this; }
        public Builder enableCrop(boolean b) { return this; }
        public Builder compress(boolean b) { compress = b; return this; }
        public Builder glideOverride(int w, int h) { return this; }
        public Builder isGif(boolean b) { return this; }
        public Builder previewEggs(boolean b) { return this; }
        public Builder minimumCompressSize(int kb) { minimumCompressSize = kb; return this; }
        public Builder synOrAsy(boolean b) { return this; }

        /** Starts the system picker for one image; the answer comes with requestCode. */
        public void forResult(int requestCode) {
            PictureSelector.context = activity.getApplicationContext();
            PictureSelector.compress = compress;
            PictureSelector.minimumCompressSize = minimumCompressSize;
            // CATEGORY_OPENABLE limits the picker to Uris that can be opened as streams, which
            // copy needs.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType)
                    .addCategory(Intent.CATEGORY_OPENABLE), requestCode);
        }
    }
}
