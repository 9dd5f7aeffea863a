/*
 * Process-wide bitmap cache keyed by strings with an img_ prefix, sized to a share of the heap and
 * measured in kilobytes; getInstance creates the single instance lazily under a lock.
 */
package com.garrenex.android.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ChatUtils {
    private static ChatUtils sImageCache;
    private LruCache<String, Bitmap> mImageCache;
    private LruCache<String, GifDrawable> mGifCache;
    private static final int KILO = 1024;

    public static synchronized ChatUtils getInstance() {
        if (sImageCache == null) {
            sImageCache = new ChatUtils();
        }
        return sImageCache;
    }

    private ChatUtils() {
        // Example: a 256 MB heap limit gives 268435456 * 0.05 ≈ 13421773 bytes, which initMemCache
        // turns into a 13107 KB budget.
        initMemCache(Math.round(Runtime.getRuntime().maxMemory() * 0.05f));
    }

    private void initMemCache(int maxSize) {
        int kInBytes = maxSize / KILO;
        mImageCache = new LruCache<String, Bitmap>(kInBytes) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                int byteCount = BitmapUtils.getBitmapSize(value) / KILO;
                // Entries smaller than 1 KB still count as 1, so very small bitmaps cannot fill
                // the cache for free.
                return byteCount != 0 ? byteCount : 1;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {

            }
        };
    }

    public void putImage(int key, Bitmap bm) {
        // A null bitmap is ignored rather than stored.
        if (bm != null)
            mImageCache.put("img_" + key, bm);
    }

    public Bitmap getImage(int key) {
        // Int and String keys share the img_ prefix, so putImage(5, bm) and getImage("5") reach
        // the same entry.
        return mImageCache.get("img_" + key);
    }

    public Bitmap getImage(String key) {
        return mImageCache.get("img_" + key);
    }

    public void putImage(String key, Bitmap bm) {
        if (bm != null)
            mImageCache.put("img_" + key, bm);
    }


    public GifDrawable getGifDrawable(int key, int widthSize) {
        if (mGifCache == null) {
            return null;
        }

        return mGifCache.get("gif_" + key + "_" + widthSize);
    }

    public void putGifDrawable(String key, GifDrawable bm) {
        if (mGifCache == null) {
            return;
        }
        if (bm != null)
            mGifCache.put("gif_" + key, bm);
    }

    public GifDrawable getGifDrawable(String key) {
        if (mGifCache == null) {
            return null;
        }

        return mGifCache.get("gif_" + key);
    }

    public void clear() {
        // Only the bitmap cache is emptied.
        if (mImageCache.size() > 0) {
            mImageCache.evictAll();
        }
    }
}
