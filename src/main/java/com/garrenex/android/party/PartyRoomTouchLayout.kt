/*
 * Routes each touch to the gift combo first, then the web layer, and only passes events neither
 * one consumed on to the ordinary children.
 */
package com.garrenex.android.party

import android.view.MotionEvent
import android.widget.FrameLayout

internal class PartyRoomTouchLayout(
    private val activity: PartyRoomActivity,
) : FrameLayout(activity) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (activity.giftCombo.dispatchTouchEvent(event, this)) return true
        if (activity.web?.dispatchTouchEvent(event, this) == true) return true
        return super.dispatchTouchEvent(event)
    }
}
