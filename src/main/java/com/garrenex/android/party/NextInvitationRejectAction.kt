/*
 * Routes a declined invitation by kind to the matching session call.
 */
package com.garrenex.android.party

import org.json.JSONObject

/** Declines an invitation while it is still valid. */
internal class NextInvitationRejectAction(private val kind: String, private val activity: PartyRoomActivity, private val data: JSONObject, private val time: Long, private val modeGeneration: Long) : () -> Unit {
    /**
     * nextInvitationValid must pass for this data, time and modeGeneration; any kind other than
     * approved or master does nothing.
     */
    override fun invoke() { if (nextInvitationValid(activity, data, kind, time, modeGeneration)) { if(kind=="approved") activity.session.cancelApply() else if(kind=="master") activity.session.action("seat-master-reject") } }
}
