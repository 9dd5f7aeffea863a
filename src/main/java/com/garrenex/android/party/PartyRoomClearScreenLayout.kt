/*
 * Lets the clear-screen swipe act only on horizontal drags that start while no input is active and
 * no modal web layer is showing. dispatchTouchEvent records the start point and fixes the
 * direction once movement passes the touch slop. The intercept and touch handlers then read that
 * shared state, so vertical or disabled gestures never reach the base gesture code.
 */
package com.garrenex.android.party

import android.view.MotionEvent
import android.view.ViewConfiguration

import com.garrenex.android.view.clearscreen.ClearScreenLayout

import kotlin.math.abs

internal class PartyRoomClearScreenLayout(
    private val activity: PartyRoomActivity,
) : ClearScreenLayout(activity) {
    private val slop = ViewConfiguration.get(activity).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    // 0 = undecided, 1 = horizontal swipe, -1 = other direction
    private var direction = 0
    private var enabledForGesture = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            startX = event.x
            startY = event.y
            direction = 0
            enabledForGesture = !activity.isInputActive() && activity.web?.isModal() != true
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE && direction == 0) {
            val dx = abs(event.x - startX)
            val dy = abs(event.y - startY)
            // A drag of dx 30 and dy 10 counts as horizontal because 30 > 20, while dx 30 and dy
            // 20 does not.
            if (maxOf(dx, dy) > slop) direction = if (dx > dy * 2) 1 else -1
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!enabledForGesture || direction == -1) return false
        if (event.actionMasked == MotionEvent.ACTION_MOVE && direction != 1) return false
        // Once the base layout takes the gesture from the children, the gift combo is stopped.
        return super.onInterceptTouchEvent(event).also { if (it) activity.giftCombo.stop() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabledForGesture) return false
        if (event.actionMasked == MotionEvent.ACTION_MOVE && direction != 1) return true
        return super.onTouchEvent(event)
    }
}
