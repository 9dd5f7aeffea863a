/*
 * A TextureView whose rendered content is clipped to a rounded rectangle through a view outline,
 * with the radius read once from rtv_radius. Background drawables are dropped.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider

import com.garrenex.android.R

class RoundTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs) {
    private var radius = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextureView)
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundTextureView_rtv_radius, 0).toFloat()
        typedArray.recycle()
        // With a radius of zero or no attribute set, no outline provider is installed and nothing
        // is clipped.
        if (radius > 0) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view != null && outline != null) {
                        // The rectangle uses the measured size and is rebuilt whenever the system
                        // asks for the outline, so it follows later measure passes.
                        outline.setRoundRect(
                            Rect(
                                0,
                                0,
                                view.measuredWidth,
                                view.measuredHeight
                            ), radius
                        )
                    }
                }
            }
            // Clipping to the outline is what rounds the drawn content; the provider alone would
            // only shape shadows.
            clipToOutline = true
        }
    }

    /**
     * Every drawable passed here is discarded, including one set from XML and null.
     */
    override fun setBackground(background: Drawable?) {
        // 忽略背景设置
    }
}
