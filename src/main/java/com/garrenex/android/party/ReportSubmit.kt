/*
 * Sends a report with the reason on one target of the given entity type, then shows a toast.
 */
package com.garrenex.android.party

/**
 * 举报提交
 *
 *   POST /api/v1/{entity}/report/{targetId}  body:{reason}
 */
internal suspend fun reportSubmit(activity: PartyRoomActivity, entity: String, targetId: Long, reason: String) {
    activity.session.repo.request("POST", "/api/v1/$entity/report/$targetId", json("reason" to reason))
    activity.toast("举报已提交")
}
