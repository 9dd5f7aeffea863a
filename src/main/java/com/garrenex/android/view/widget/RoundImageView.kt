/*
 * Builds the shape of a ShapeableImageView once, at construction, from XML attributes. The shape
 * is either a circle taken from a style overlay or a rectangle with its own radius on each corner.
 * A corner whose attribute is missing falls back to riv_radius.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrenex.android.R

/**
 * 圆形/指定圆角的 ImageView
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs) {
    /**
     * The same value serves as the default for shape_type and as the value compared, so a view
     * with no shape_type becomes a circle.
     */
    private var circleType: Int = 0
    private val roundCornerType: Int = 1

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        val type = typedArray.getInt(R.styleable.RoundImageView_shape_type, circleType)
        val defaultRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius, 0)
        // A default of -1 marks a corner as unset, because a real dimension is never negative;
        // getCornerSize treats any negative value as unset.
        val topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius_top_left, -1)
        val topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius_top_right, -1)
        val bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius_bottom_right, -1)
        val bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius_bottom_left, -1)
        // All values are read before recycle, because the typed array must not be touched
        // afterwards.
        typedArray.recycle()
        shapeAppearanceModel = if (type == circleType) {
            // In the circle branch every riv_radius attribute is read but ignored.
            ShapeAppearanceModel.builder(context, R.style.ShapeAppearanceOverlay_App_Circle, 0)
                .build()
        } else {
            ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(getCornerSize(topLeftRadius, defaultRadius))
                .setTopRightCornerSize(getCornerSize(topRightRadius, defaultRadius))
                .setBottomLeftCornerSize(getCornerSize(bottomLeftRadius, defaultRadius))
                .setBottomRightCornerSize(getCornerSize(bottomRightRadius, defaultRadius))
                .build()
        }
    }

    /**
     * Example: riv_radius 8dp with riv_radius_top_left 0 keeps 0, so that corner is square, while
     * the three unset corners (-1) get 8dp.
     */
    private fun getCornerSize(value: Int, defaultValue: Int): Float {
        return if (value < 0) defaultValue.toFloat() else value.toFloat()
    }
}
