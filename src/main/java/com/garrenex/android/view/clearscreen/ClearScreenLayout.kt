/*
 * The room's clear-screen layer: a horizontal swipe to the right slides its children off the
 * screen so only the video behind shows, and a swipe to the left brings them back. A drag that
 * passes the touch slop sideways is taken from the children; on release the layer settles cleared
 * or restored depending on whether it was dragged past a third of its width.
 */
package com.garrenex.android.view.clearscreen

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

open class ClearScreenLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /** Where the children sit at rest: 0 shown, width cleared. */
    private var restOffset = 0f
    private var offset = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                return abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A touch that no child takes falls through to what lies under the layer (the seats); drags reach here
            // once onInterceptTouchEvent took them from a child.
            MotionEvent.ACTION_DOWN -> return false
            MotionEvent.ACTION_MOVE -> moveChildren((restOffset + event.x - downX).coerceIn(0f, width.toFloat()))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = offset - restOffset
                if (abs(moved) > width / 3f) restOffset = if (moved > 0) width.toFloat() else 0f
                settle()
            }
        }
        return true
    }

    private fun moveChildren(to: Float) {
        offset = to
        for (i in 0 until childCount) getChildAt(i).translationX = to
    }

    private fun settle() {
        offset = restOffset
        for (i in 0 until childCount) getChildAt(i).animate().translationX(restOffset).setDuration(200).start()
    }
}
