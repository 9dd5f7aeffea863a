/*
 * Draws a pay-level badge inside text as an image span whose drawable is an animated GIF, with the
 * level number painted over it. Badge sizes itself from the GIF header, receives the decoded
 * GifDrawable through PayLevelGif.bind on the host TextView, and routes the GIF's redraws and
 * frame timers to that TextView.
 */
package com.garrenex.android.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.widget.TextView
import androidx.annotation.RawRes
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.widget.span.CenterVerticalImageSpan
import java.io.DataInputStream

class PayLevelGifSpan private constructor(private val badge: Badge, private val level: Int, private val textColor: Int) :
    CenterVerticalImageSpan(badge) {
    constructor(view: TextView, @RawRes resource: Int, level: Int, heightDp: Int, textColor: Int)
            : this(Badge(view, resource, dp2px(heightDp)), level, textColor)

    private val numberPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        val fontMetricsInt = paint.fontMetricsInt
        // The text line's middle: baseline y plus the mean of ascent and descent; y 100, ascent
        // -30, descent 8 give 89.
        val center = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2f

        numberPaint.set(paint)
        numberPaint.color = textColor
        numberPaint.textSize = dp2px(9).toFloat()
        numberPaint.isFakeBoldText = true
        numberPaint.textAlign = Paint.Align.CENTER

        val fontMetrics = numberPaint.fontMetrics
        // Subtracting the glyph middle's offset from the baseline centres the digits on the line;
        // ascent -10 and descent 3 put the baseline at 92.5.
        val numberCenter = (fontMetrics.ascent + fontMetrics.descent) / 2f

        // The number is horizontally centred at 58% of the badge width.
        canvas.drawText(
            level.toString(),
            x + badge.bounds.width() * 0.58f,
            center - numberCenter, numberPaint
        )
    }

    private class Badge(
        private val view: TextView,
        @RawRes resource: Int,
        size: Int
    ) : Drawable() {
        private var gif: GifDrawable? = null

        /**
         * Nothing else would redraw the TextView for a drawable held in a span, so the GIF's
         * invalidations and frame posts go to it.
         */
        private val gifCallback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                view.invalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                // Turns the absolute uptime into a delay, clamped at zero for overdue frames.
                val delay = (`when` - SystemClock.uptimeMillis()).coerceAtLeast(0L)
                view.postDelayed(what, delay)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                view.removeCallbacks(what)
            }
        }

        init {
            val buffer = ByteArray(10)
            view.resources.openRawResource(resource).use { input ->
                DataInputStream(input).readFully(buffer)
            }

            // GIF logical screen width and height, little-endian, after the 6-byte signature
            val width = (buffer[6].toInt() and 0xFF) or ((buffer[7].toInt() and 0xFF) shl 8)
            val height = (buffer[8].toInt() and 0xFF) or ((buffer[9].toInt() and 0xFF) shl 8)
            // Keeps the aspect ratio: a 40 by 20 header and size 30 give width 60; setting bounds
            // now reserves the span's width before the GIF arrives.
            val scaledWidth = (width.toFloat() * size / height).toInt()
            setBounds(0, 0, scaledWidth, size)

            PayLevelGif.bind(view, resource) {
                // Detaches the previous GIF's callback; the value is null once the load is
                // cleared.
                gif?.callback = null
                gif = it
                it?.setBounds(bounds)
                it?.callback = gifCallback
                view.invalidate()
            }
        }

        override fun draw(canvas: Canvas) {
            // Draws nothing until the GIF arrives.
            gif?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            gif?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            gif?.colorFilter = colorFilter
        }

        @Suppress("DEPRECATION")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
