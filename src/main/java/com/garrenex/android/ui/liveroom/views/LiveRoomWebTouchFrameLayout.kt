/*
 * Holds the live room's embedded web page. The page only takes touches while it is the top layer
 * (the page asks for that with "setTopLayer"); otherwise touches pass through to the room views
 * beneath it.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class LiveRoomWebTouchFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var topLayer = false

    fun setTopLayer(topLayer: Boolean) {
        this.topLayer = topLayer
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return topLayer && super.dispatchTouchEvent(ev)
    }
}
