/*
 * Sends a seat-turn-invite only while the target still occupies the given seat, checked against
 * the current seats each time it is invoked.
 */
package com.garrenex.android.party

/**
 * 麦位邀请 · 仅当目标用户仍在该麦位上时发送 seat-turn-invite
 */
internal class SeatInviteAction(
    private val device: Int, // 非 0 时要求房间已开启视频
    private val activity: PartyRoomActivity,
    private val uid: Long,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // A non-zero device needs room video enabled; otherwise nothing is sent.
        if (device != 0 && !activity.session.videoEnabled) return
        if (activity.session.seats().any { uid(it) == uid && seatIndex(it) == index })
            activity.session.action(
                "seat-turn-invite",
                body = json("target_user_id" to uid, "index" to index, "type" to device)
            )
    }
}
