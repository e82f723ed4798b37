package com.appsflyer.adx.commons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
    /** Downloads and decodes an image (null when it is not one); call it off the main thread. */
    public static Bitmap getBitmapFromUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } finally {
            connection.disconnect();
        }
    }
}
