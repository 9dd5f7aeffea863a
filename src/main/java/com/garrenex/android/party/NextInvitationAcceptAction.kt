/*
 * Routes an accepted invitation by kind to a seat join, a master-seat acceptance or a device
 * request.
 */
package com.garrenex.android.party

import org.json.JSONObject

/** Accepts an invitation while it is still valid. */
private class NextInvitationAcceptAction(private val kind: String, private val activity: PartyRoomActivity, private val data: JSONObject, private val time: Long, private val modeGeneration: Long) : () -> Unit {
    /**
     * Any other kind counts as a device invitation, using the seat index and type from data with 1
     * as the third argument.
     */
    override fun invoke() { if (nextInvitationValid(activity, data, kind, time, modeGeneration)) { if(kind=="approved") activity.session.join(activity.session.applyIndex) else if(kind=="master") activity.session.action("seat-master-accept") else activity.device(seatIndex(data), data.optInt("type"), 1) } }
}
