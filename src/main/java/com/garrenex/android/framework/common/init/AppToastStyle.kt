/*
 * Defines how toasts look for the toast library. It keeps the black style's behaviour but
 * overrides the padding, background and text colour. Each dp value is converted through the
 * application's display metrics rather than the passed context, so the results hold even when that
 * context is null.
 */
package com.garrenex.android.framework.common.init

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import com.hjq.toast.style.BlackToastStyle
import com.garrenex.android.framework.BaseApp

class AppToastStyle : BlackToastStyle() {

    override fun getHorizontalPadding(context: Context?): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            20f,
            BaseApp.instance.resources.displayMetrics).toInt()
    }

    override fun getVerticalPadding(context: Context?): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            12f,
            BaseApp.instance.resources.displayMetrics).toInt()
    }

    override fun getBackgroundDrawable(context: Context?): Drawable {
        val background = GradientDrawable()
        background.setColor(Color.parseColor("#cc000000"))
        // The corner radius is used as an unrounded float, while the paddings are truncated toward
        // zero by toInt.
        background.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            8f,
            BaseApp.instance.resources.displayMetrics)
        return background
    }

    override fun getTextColor(context: Context?): Int {
        return Color.WHITE
    }
}
