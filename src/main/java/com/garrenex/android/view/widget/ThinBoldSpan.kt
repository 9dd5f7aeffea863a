/*
 * Draws text in a faux bold weight by switching the paint to fill-and-stroke, so every glyph also
 * gets an outline of the given width in dp. The companion wraps a whole string in one such span.
 */
package com.garrenex.android.view.widget

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle

import com.garrenex.android.framework.utils.dp2px

/**
 * 字体加粗效果Span
 */
class ThinBoldSpan(private val boldWidth: Float) : CharacterStyle() {

    companion object {
        @JvmStatic
        fun getSpanString(text: String, boldWidth: Float = 0.5f): SpannableString {
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                ThinBoldSpan(boldWidth),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }

    override fun updateDrawState(tp: TextPaint?) {
        tp?.style = Paint.Style.FILL_AND_STROKE
        // The dp width is converted to pixels each time the text is drawn, so the outline scales
        // with screen density.
        tp?.strokeWidth = boldWidth.dp2px()
    }
}
