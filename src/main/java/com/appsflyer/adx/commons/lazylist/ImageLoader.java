/*
 * Loads an image URL into an ImageView. A hit in the shared memory cache is set at once; otherwise
 * BitmapUtils downloads it on an IO thread, and the result is cached and set on the main thread.
 * One loader is shared by all callers.
 */
package com.appsflyer.adx.commons.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.appsflyer.adx.commons.BitmapUtils;
import com.appsflyer.adx.commons.LogUtils;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows images from URLs in ImageViews: downloaded off the main thread, kept in a memory cache,
 * set on the main thread.
 */
public class ImageLoader {
    private static ImageLoader instance;
    /**
     * Without a sizeOf override the limit counts entries: at most 32 bitmaps, with the least
     * recently used evicted first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public static ImageLoader getInstance(Context context) {
        // The context is unused; the first call creates the shared instance.
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Call it on the main thread; a null url or view is ignored. */
    public void DisplayImage(final String url, final ImageView imageView) {
        if (url == null || imageView == null) return;
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return BitmapUtils.getBitmapFromUrl(url);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // A null download caches nothing and leaves the view unchanged, so a later
                        // call tries again.
                        if (bitmap == null) return;
                        cache.put(url, bitmap);
                        imageView.setImageBitmap(bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the view keeps its current image.
                        LogUtils.log("#Image " + url + " failed: " + throwable);
                    }
                });
    }
}
