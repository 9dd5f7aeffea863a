/*
 * An image of the multi-image collages: a ShapeableImageView (its corners come from
 * shapeAppearanceModel) that darkens while it is pressed, so a tap on one image shows.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class FilterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) setColorFilter(PRESSED_FILTER, PorterDuff.Mode.SRC_ATOP) else clearColorFilter()
    }

    companion object {
        private val PRESSED_FILTER = Color.argb(0x55, 0, 0, 0)
    }
}
