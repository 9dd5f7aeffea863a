/*
 * Packages a timed moderation call as a suspend lambda, with path, target and duration fixed at
 * construction.
 */
package com.garrenex.android.party

/** Applies a timed moderation action to a user in the current room. */
internal class ModerationRequest(private val activity: PartyRoomActivity, private val path: String, private val uid: Long, private val minute: Int) : suspend () -> Unit {
    /**
     * The toast shows only after request returns without throwing.
     */
    override suspend fun invoke() { activity.session.repo.request("POST", "/api/v1/room/$path/${activity.session.socketId}/$uid?minute=$minute"); activity.toast("操作成功") }
}
