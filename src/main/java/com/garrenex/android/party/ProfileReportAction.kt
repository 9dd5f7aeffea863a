/*
 * Forwards a user report for uid to the activity.
 */
package com.garrenex.android.party

internal class ProfileReportAction(private val activity: PartyRoomActivity, private val uid: Long) : () -> Unit {
    /**
     * The report kind is always "user".
     */
    override fun invoke() { activity.report("user", uid) }
}
