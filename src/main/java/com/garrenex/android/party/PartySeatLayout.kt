/*
 * Positions nine seat views inside a square whose side is the width it is given. Setting
 * layoutType asks for a new pass; onMeasure sizes each cell and hides seats 5 to 8 in type 2, then
 * onLayout places them from those measured sizes, so it relies on measure having run first. Type 2
 * puts seat 0 at three quarters width beside one column of four.
 */
package com.garrenex.android.party

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/*
 * Shared helpers for building seat views: a dp-to-pixel conversion, a centered white TextView and
 * a filled rounded drawable.
 */
/**
 * The product is truncated, so 1 dp at density 0.75 gives 0 pixels.
 */
fun Context.dp(value: Int) = (resources.displayMetrics.density * value).toInt()
fun Context.label(value: String, size: Float = 13f) = TextView(this).apply { text = value; textSize = size; setTextColor(Color.WHITE); gravity = Gravity.CENTER }
// The same two helpers in the plain form, with the context as the first argument.
@JvmName("dpOf") fun dp(context: Context, value: Int) = context.dp(value)
@JvmName("labelOf") fun label(context: Context, value: String, size: Float = 13f) = context.label(value, size)
fun rounded(color: Int, radius: Float = 8f) = GradientDrawable().apply { setColor(color); cornerRadius = radius }

class PartySeatLayout(context: Context) : FrameLayout(context) {
    var layoutType = 0
        set(value) {
            // Skipping an unchanged value avoids a needless layout pass.
            if (field == value) return
            field = value
            requestLayout()
        }
    val cells: Map<Int, PartySeatView> = (0..8).associateWith { index -> PartySeatView(context, index).also { addView(it) } }

    // Type 0 is a 3x3 grid; other types show seat 0 large on the left and tile the rest on the right.
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val size = MeasureSpec.getSize(widthSpec); setMeasuredDimension(size, size)
        cells.forEach { (index, view) ->
            view.visibility = if (layoutType == 2 && index >= 5) View.GONE else View.VISIBLE
            // Example with size 400 and type 2: seat 0 is 300 wide and 400 tall, and the others
            // are 100 square.
            val mainSize = when { layoutType == 0 -> size / 3; index == 0 -> if (layoutType == 2) size * 3 / 4 else size / 2; else -> size / 4 }
            val height = if (layoutType == 0 || index != 0) mainSize else size
            view.measure(MeasureSpec.makeMeasureSpec(mainSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val size = right - left
        cells.forEach { (index, view) ->
            val (x, y) = when {
                layoutType == 0 -> (index % 3 * (size / 3)) to (index / 3 * (size / 3))
                index == 0 -> 0 to 0
                layoutType == 2 -> (size * 3 / 4) to ((index - 1) * (size / 4))
                else -> (size / 2 + (index - 1) % 2 * (size / 4)) to ((index - 1) / 2 * (size / 4))
            }
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
        }
    }
}
