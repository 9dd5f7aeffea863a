/*
 * Requests a seat at the given index through the session when invoked.
 */
package com.garrenex.android.party

/**
 * 申请上麦
 */
internal class ApplySeatAction(
    private val activity: PartyRoomActivity,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        activity.session.applySeat(index)
    }
}
