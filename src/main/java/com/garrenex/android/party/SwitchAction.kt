/*
 * Sends a switch action with the flag index and the given reason.
 */
package com.garrenex.android.party

/**
 * 切换开关 · 身份为 1 或本人为房主时 type 取 1
 */
internal class SwitchAction(private val activity: PartyRoomActivity, private val index: Int) : (String) -> Unit {
    override fun invoke(reason: String) {
        // When detail is null, optLong yields null, so ownership alone never sets type to 1.
        val type = if (activity.session.identity == 1 || activity.session.detail?.optLong("owner_id") == activity.session.userId) 1 else 0
        activity.session.action("switch", body = json("switch_flag" to index, "type" to type, "reason" to reason))
    }
}
