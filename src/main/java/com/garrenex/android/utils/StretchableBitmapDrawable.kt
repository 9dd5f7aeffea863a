/*
 * Draws a single bitmap so that it fully covers the drawable's bounds. It scales uniformly by the
 * larger of the two axis ratios and centers the result, so the extra length on one axis extends
 * past the bounds. The scale and position are recomputed on every draw from the current bounds.
 * Alpha and color filter are stored on the shared Paint.
 */
package com.garrenex.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.max

/**
 * 可拉伸到铺满背景的drawable：原始长宽比不满足背景长宽比时会居中裁剪
 */
class StretchableBitmapDrawable(private val bitmap: Bitmap) : Drawable() {
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled up or down.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * The source size is captured once at construction and reused on every draw.
     */
    private val srcW: Int = bitmap.width
    private val srcH: Int = bitmap.height
    private val matrix = Matrix()
    private val srcRectF = RectF(0f, 0f, srcW.toFloat(), srcH.toFloat())

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val viewW = bounds.width().toFloat()
        val viewH = bounds.height().toFloat()
        // Empty or unset bounds draw nothing.
        if (viewW <= 0 || viewH <= 0) {
            return
        }
        val scale: Float
        val scaleX = viewW / srcW
        val scaleY = viewH / srcH
        // For example, a 100x200 bitmap in 300x300 bounds gives scaleX 3 and scaleY 1.5, so scale
        // is 3. That yields 300x600 with top at -150, overflowing by 150 above and below.
        scale = max(scaleX, scaleY)
        val srcScaledW = srcW * scale
        val srcScaledH = srcH * scale

        val left = bounds.left + (viewW - srcScaledW) / 2f
        val top = bounds.top + (viewH - srcScaledH) / 2f
        val dstRectF = RectF(left, top, left + srcScaledW, top + srcScaledH)
        matrix.reset()
        // The destination rect has the source's aspect ratio, so FILL maps it without distortion.
        matrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.FILL)
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * TRANSLUCENT is reported because the bitmap may have transparency and the alpha can be
     * changed.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * -1 means there is no intrinsic size, so the drawable takes whatever bounds its host gives
     * it.
     */
    override fun getIntrinsicWidth(): Int {
        return -1
    }

    override fun getIntrinsicHeight(): Int {
        return -1
    }
}
