/*
 * Bitmap helpers for text icons and shares: scaling to a box while keeping the aspect ratio, and a
 * bitmap's size in bytes for the image cache.
 */
package com.garrenex.android.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

object BitmapUtils {

    /**
     * Scales bm to fit newWidth x newHeight; a side of 0 or less is left free, so (0, 120) makes the
     * bitmap 120 px high. A 200x100 bitmap into 40x40 becomes 40x20.
     */
    @JvmStatic
    fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val byWidth = newHeight <= 0 ||
            (newWidth > 0 && bm.width.toFloat() / bm.height >= newWidth.toFloat() / newHeight)
        val scale = if (byWidth) newWidth.toFloat() / bm.width else newHeight.toFloat() / bm.height
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
    }

    /** The drawable resource resId scaled as above; null when it is no bitmap. */
    @JvmStatic
    fun zoomImg(resources: Resources, resId: Int, newWidth: Int, newHeight: Int): Bitmap? {
        val bm = BitmapFactory.decodeResource(resources, resId) ?: return null
        return zoomImg(bm, newWidth, newHeight)
    }

    @JvmStatic
    fun getBitmapSize(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
