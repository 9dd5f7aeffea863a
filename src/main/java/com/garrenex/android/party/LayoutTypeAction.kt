/*
 * Switches the room layout by sending index as layout_type with PUT to the session.
 */
package com.garrenex.android.party

/**
 * 切换房间布局
 */
internal class LayoutTypeAction(private val activity: PartyRoomActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.session.action("layout-type", "PUT", json("layout_type" to index))
    }
}
