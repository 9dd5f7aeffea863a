/*
 * Sends one admin grant or revoke request inside the session's work block.
 */
package com.garrenex.android.party

/** Grants or revokes room admin rights for a user. */
internal class ProfileAdminAction(private val activity: PartyRoomActivity, private val isAdmin: Boolean, private val roomId: Long, private val uid: Long) : () -> Unit {
    override fun invoke() {
        activity.session.work {
            // isAdmin picks DELETE to revoke or POST to grant, on the same path.
            activity.session.repo.request(if(isAdmin)"DELETE"else"POST", "/api/v1/room/admins/$roomId/$uid")
            activity.toast("设置成功")
        }
    }
}
