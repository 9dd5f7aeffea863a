/*
 * Draws a bitmap as a gauge that fills upward from the bottom in proportion to a 0–1 progress
 * value. onSizeChanged stores the view bounds, setProgress builds a clip path from those bounds
 * and redraws, and onDraw paints the bitmap through that path, so setProgress must run after
 * layout.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px

/**
 * 缘分值进度条
 */
public class FateProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Drawn unscaled from the top-left corner, whatever the view size.
     */
    private val originBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_matchmaking_fate_progress)
    private val fullRectF = RectF()
    private val clipPath = Path()

    private var progress: Float = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fullRectF.top = 0f
        fullRectF.left = 0f
        fullRectF.right = w.toFloat()
        fullRectF.bottom = h.toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Zero or negative progress leaves the view empty.
        if (progress <= 0f) {
            return
        }

        canvas.save()

        // At 1 or more the whole bitmap shows, so any older clip path is ignored.
        if (progress < 1f) {
            canvas.clipPath(clipPath)
        }

        // 绘制前景
        canvas.drawBitmap(originBitmap, 0f, 0f, mPaint)

        canvas.restore()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        if (progress > 0 && progress < 1) {
            // 裁剪绘制未进度总值部分,并绘制圆弧
            val clipRatio = 1 - progress
            clipPath.reset()
            clipPath.addRect(0f,
                             fullRectF.bottom * clipRatio + 6.dp2px(),
                             fullRectF.right,
                             fullRectF.bottom,
                             Path.Direction.CW)

            // The 12dp oval is centred on the rectangle's top edge, 6dp below the band top, so the
            // union gives the fill a rounded top.
            clipPath.addOval(0f,
                             fullRectF.bottom * clipRatio,
                             fullRectF.right,
                             fullRectF.bottom * clipRatio + 12.dp2px(),
                             Path.Direction.CW)
        }

        invalidate()
    }
}
