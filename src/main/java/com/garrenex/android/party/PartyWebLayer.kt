/*
 * Sits between the room views and the web view, passing touches on only while the bridge accepts
 * the current gesture; otherwise it reports them unhandled.
 */
package com.garrenex.android.party

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

internal class PartyWebLayer(
    private val bridge: PartyWebBridge,
    context: Context,
) : FrameLayout(context) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean =
        bridge.accepting && bridge.web.dispatchTouchEvent(event)
}
