/*
 * A no-argument action that opens the activity's text editor with a reason prompt and passes the
 * entered text to a PartyRoomReasonCallback for the same index.
 */
package com.garrenex.android.party

internal class PartyRoomToolsReasonAction(
    private val activity: PartyRoomActivity,
    private val index: Int
) : () -> Unit {

    fun editReason() {
        val callback = PartyRoomReasonCallback(activity = activity, index = index)
        // The second parameter of edit keeps its default value
        activity.edit("原因（可为空）") { callback(it) }
    }

    override fun invoke() {
        editReason()
    }

}
