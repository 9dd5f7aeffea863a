/*
 * An image span centred on the middle of its text line rather than on the baseline, so icons and
 * badges line up with text of any size. Subclasses draw over it (level numbers) or swap the drawable.
 */
package com.garrenex.android.view.widget.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

open class CenterVerticalImageSpan(drawable: Drawable?) : ImageSpan(drawable ?: ColorDrawable()) {

    constructor(context: Context?, bitmap: Bitmap) : this(
        BitmapDrawable(context?.resources, bitmap).apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    )

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val textFm = paint.fontMetricsInt
            // The line keeps the text's centre and grows to the image's height where that is taller.
            val center = (textFm.descent + textFm.ascent) / 2
            fm.ascent = minOf(textFm.ascent, center - bounds.height() / 2)
            fm.descent = maxOf(textFm.descent, center + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // y 40, ascent -30 and descent 8 put the line's centre at 29, so a 20 px image starts at 19.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
