/*
 * Draws the text twice to give it an outline. onDraw first draws a stroke-only copy with a
 * separate paint, which is synced from the TextView's paint on each draw, and then lets the normal
 * text draw on top. The stroke color can be changed through setStrokeColor.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.getDinCondensedTypeface

/**
 * Desc: 实现带描边的文字
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var defaultStrokeColor: Int = 0
    /**
     * A separate paint is needed so that switching to STROKE style never changes the paint the
     * TextView uses for its own fill.
     */
    private val strokePaint: TextPaint = TextPaint()


    init {
        typeface = getDinCondensedTypeface()
        defaultStrokeColor = Color.parseColor("#FFDF9F38")
    }


    override fun onDraw(canvas: Canvas) {
        val text = initPaint()
        // The outline is centered horizontally by measurement whatever the gravity is: for a width
        // of 200 and text 120 wide, x = 40. Its y is the TextView's baseline.
        canvas.drawText(
            text,
            (width - strokePaint.measureText(text)) / 2,
            baseline.toFloat(),
            strokePaint
        )
        // The fill is drawn last so it covers the inner half of the stroke and leaves only the
        // outer edge visible.
        super.onDraw(canvas)
    }

    private fun initPaint(): String {
        val tp = paint
        // Size, typeface, flags and alpha are copied on every draw, so changes to the text style
        // also reach the outline.
        strokePaint.textSize = tp.textSize
        strokePaint.typeface = tp.typeface
        strokePaint.flags = tp.flags
        strokePaint.alpha = tp.alpha
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = defaultStrokeColor
        // The stroke is dp2px(1.5f) wide and centered on the glyph edge, so roughly half of it
        // shows outside the fill.
        strokePaint.strokeWidth = dp2px(1.5f)
        return text.toString()
    }

    fun setStrokeColor(color: Int) {
        // Nothing is invalidated here, so the new color appears only on the next redraw.
        defaultStrokeColor = color
    }
}
