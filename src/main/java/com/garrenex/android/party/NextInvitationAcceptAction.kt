/*
 * Routes an accepted invitation by kind to a seat join, a master-seat acceptance or a device
 * request.
 */
package com.garrenex.android.party

import android.os.SystemClock
import org.json.JSONObject

/** Accepts an invitation while it is still valid. */
internal class NextInvitationAcceptAction(private val kind: String, private val activity: PartyRoomActivity, private val data: JSONObject, private val time: Long, private val modeGeneration: Long) : () -> Unit {
    /**
     * Any other kind counts as a device invitation, using the seat index and type from data with 1
     * as the third argument.
     */
    override fun invoke() { if (nextInvitationValid(activity, data, kind, time, modeGeneration)) { if(kind=="approved") activity.session.join(activity.session.applyIndex) else if(kind=="master") activity.session.action("seat-master-accept") else activity.device(seatIndex(data), data.optInt("type"), 1) } }
}

/**
 * An invitation may be answered once, within ten seconds of being shown, while the room mode is
 * the one it was shown in and the user is still in the state it was meant for: an approval while
 * the application is approved, a master-seat invitation while seated, a device invitation while
 * on the seat it names.
 */
internal fun nextInvitationValid(activity: PartyRoomActivity, data: JSONObject, kind: String, time: Long, modeGeneration: Long): Boolean {
    val session = activity.session
    val now = SystemClock.elapsedRealtime()
    val key = "$kind:$data"
    val valid = !session.closed && now - time < 10_000 && modeGeneration == session.modeGeneration &&
        !activity.invitations.contains(key, now) && when (kind) {
            "approved" -> session.apply == PartySession.Apply.Approved
            "master" -> session.mine() != null
            else -> session.mine()?.seatIndex() == seatIndex(data)
        }
    if (valid) activity.invitations.complete(key, now)
    return valid
}
