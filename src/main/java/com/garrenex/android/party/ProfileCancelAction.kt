/*
 * Either lifts an existing restriction or hands uid and path to the activity's moderation flow.
 */
package com.garrenex.android.party

/** Lifts an active restriction, or opens the moderation choice when none is active. */
internal class ProfileCancelAction(private val enabled: Boolean, private val activity: PartyRoomActivity, private val uid: Long, private val path: String, private val roomId: Long, private val label: String) : () -> Unit {
    override fun invoke() {
        // When enabled, DELETE on path removes the restriction and the toast names label;
        // otherwise moderation is asked to apply one.
        if (enabled) activity.session.work { activity.session.repo.request("DELETE", "/api/v1/room/$path/$roomId/$uid"); activity.toast("已取消$label") } else activity.moderation(uid, path)
    }
}
