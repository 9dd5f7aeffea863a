/*
 * Stands in for NineGridView, of which the project uses only the process-wide image loader that
 * the grid and its ImagePreviewActivity load pictures with.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class NineGridView {

    private static ImageLoader imageLoader;

    private NineGridView() {}

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
