/*
 * Draws a bitmap as a nine-slice stretchable bubble. The four corners keep their shape, the edges
 * stretch along one axis, and the center stretches both ways to fill the drawable's bounds.
 * cornerSrc fixes the corner size in the source once, at construction. draw recomputes the
 * destination corner size from the current bounds on every call and maps each source slice onto
 * its destination slice through drawRegion. setAlpha and setColorFilter change the single shared
 * Paint, so they affect all nine slices at once.
 */
package com.garrenex.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * 由静态的bitmap转换为动态可拉伸变化的不拉伸边角compositeDrawable
 */
class BubbleCompositeDrawable(
    private val bitmap: Bitmap,
    private val cornerSize: Int = DEFAULT_CORNER_SIZE
) : Drawable() {

    companion object {
        private const val DEFAULT_CORNER_SIZE = 20
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val srcW = bitmap.width
    private val srcH = bitmap.height
    /**
     * Corners are capped at a third of the shorter source side so that a stretchable middle always
     * remains. For example, a 90x60 bitmap with the default 20 gives min(20, 60/3) = 20.
     */
    private val cornerSrc = min(cornerSize, minOf(srcW, srcH) / 3)

    override fun draw(canvas: Canvas) {
        val bounds = this.bounds
        val dstW = bounds.width()
        val dstH = bounds.height()
        if (dstW <= 0 || dstH <= 0) return
        // A source too small to leave a middle strip between two corners is not drawn at all.
        if (srcW <= cornerSrc * 2 || srcH <= cornerSrc * 2) return

        // Corners shrink when the bounds are smaller than two source corners. For example,
        // cornerSrc 20 drawn into 100x30 bounds gives min(20, 50, 15) = 15, so each 20px source
        // corner is scaled down to 15px.
        val cornerDst = min(cornerSrc, minOf(dstW / 2, dstH / 2))

        // Both rects are reused for all nine slices, and each is set right before its drawRegion
        // call; the destination slices share edges and never overlap.
        val src = Rect()
        val dst = RectF()
        // top-left
        src.set(0, 0, cornerSrc, cornerSrc)
        dst.set(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            (bounds.left + cornerDst).toFloat(),
            (bounds.top + cornerDst).toFloat()
        )
        drawRegion(canvas, src, dst)
        // top-right
        src.set(srcW - cornerSrc, 0, srcW, cornerSrc)
        dst.set(
            (bounds.right - cornerDst).toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            (bounds.top + cornerDst).toFloat()
        )
        drawRegion(canvas, src, dst)
        // bottom-left
        src.set(0, srcH - cornerSrc, cornerSrc, srcH)
        dst.set(
            bounds.left.toFloat(),
            (bounds.bottom - cornerDst).toFloat(),
            (bounds.left + cornerDst).toFloat(),
            bounds.bottom.toFloat()
        )
        drawRegion(canvas, src, dst)
        // bottom-right
        src.set(srcW - cornerSrc, srcH - cornerSrc, srcW, srcH)
        dst.set(
            (bounds.right - cornerDst).toFloat(),
            (bounds.bottom - cornerDst).toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
        drawRegion(canvas, src, dst)

        // top edge
        src.set(cornerSrc, 0, srcW - cornerSrc, cornerSrc)
        dst.set(
            (bounds.left + cornerDst).toFloat(),
            bounds.top.toFloat(),
            (bounds.right - cornerDst).toFloat(),
            (bounds.top + cornerDst).toFloat()
        )
        drawRegion(canvas, src, dst)
        // bottom edge
        src.set(cornerSrc, srcH - cornerSrc, srcW - cornerSrc, srcH)
        dst.set(
            (bounds.left + cornerDst).toFloat(),
            (bounds.bottom - cornerDst).toFloat(),
            (bounds.right - cornerDst).toFloat(),
            bounds.bottom.toFloat()
        )
        drawRegion(canvas, src, dst)
        // left edge
        src.set(0, cornerSrc, cornerSrc, srcH - cornerSrc)
        dst.set(
            bounds.left.toFloat(),
            (bounds.top + cornerDst).toFloat(),
            (bounds.left + cornerDst).toFloat(),
            (bounds.bottom - cornerDst).toFloat()
        )
        drawRegion(canvas, src, dst)
        // right edge
        src.set(srcW - cornerSrc, cornerSrc, srcW, srcH - cornerSrc)
        dst.set(
            (bounds.right - cornerDst).toFloat(),
            (bounds.top + cornerDst).toFloat(),
            bounds.right.toFloat(),
            (bounds.bottom - cornerDst).toFloat()
        )
        drawRegion(canvas, src, dst)

        // center
        src.set(cornerSrc, cornerSrc, srcW - cornerSrc, srcH - cornerSrc)
        dst.set(
            (bounds.left + cornerDst).toFloat(),
            (bounds.top + cornerDst).toFloat(),
            (bounds.right - cornerDst).toFloat(),
            (bounds.bottom - cornerDst).toFloat()
        )
        drawRegion(canvas, src, dst)
    }

    private fun drawRegion(canvas: Canvas, src: Rect, dst: RectF) {
        // Skips empty slices, which occur when a bounds side is exactly twice cornerDst and the
        // edge or center destination collapses to zero.
        if (src.width() <= 0 || src.height() <= 0) return
        if (dst.width() <= 0f || dst.height() <= 0f) return
        canvas.drawBitmap(bitmap, src, dst, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Returning -1 reports no intrinsic size, so the drawable takes the size of whatever bounds it
     * is given.
     */
    override fun getIntrinsicWidth(): Int = -1

    override fun getIntrinsicHeight(): Int = -1
}
