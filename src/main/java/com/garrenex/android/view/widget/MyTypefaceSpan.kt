/*
 * Sets a typeface on the spanned text (for example the DIN digits of a seat's value), keeping the
 * text's size and colour.
 */
package com.garrenex.android.view.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class MyTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        updateMeasureState(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
