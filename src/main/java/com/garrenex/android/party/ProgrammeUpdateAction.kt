/*
 * Sends the given text to the session's programme action via PUT.
 */
package com.garrenex.android.party

/**
 * 更新节目单文本
 */
internal class ProgrammeUpdateAction(private val activity: PartyRoomActivity) : (String) -> Unit {
    override fun invoke(newOrder: String) {
        activity.session.action("programme", "PUT", json("text" to newOrder))
    }
}
