/*
 * The intimacy heart of the chat title: a heart outline filled from the bottom up to the share
 * that setValue gives (current value out of the value of the next level).
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class HeartProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    private val heart = Path()
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD6E2") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3E7B") }

    /** A max of 0 or less shows an empty heart; 30 of 100 fills the lower 30 %. */
    fun setValue(value: Long, max: Long) {
        progress = if (max > 0) (value.toFloat() / max).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val wf = w.toFloat()
        val hf = h.toFloat()
        heart.reset()
        heart.moveTo(wf / 2, hf * 0.3f)
        heart.cubicTo(wf * 0.2f, -hf * 0.1f, -wf * 0.25f, hf * 0.45f, wf / 2, hf)
        heart.moveTo(wf / 2, hf * 0.3f)
        heart.cubicTo(wf * 0.8f, -hf * 0.1f, wf * 1.25f, hf * 0.45f, wf / 2, hf)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(heart, emptyPaint)
        canvas.save()
        canvas.clipRect(0f, height * (1 - progress), width.toFloat(), height.toFloat())
        canvas.drawPath(heart, fillPaint)
        canvas.restore()
    }
}
