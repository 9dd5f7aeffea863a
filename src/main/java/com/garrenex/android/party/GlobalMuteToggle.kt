/*
 * Flips room-wide mute, sending DELETE while globalMute is set and POST otherwise, keyed by
 * socketId.
 */
package com.garrenex.android.party

/**
 * 全员禁言开关
 *
 *   开启 POST /api/v1/room/global-shut-up/{id} / 解除 DELETE
 */
internal suspend fun globalMuteToggle(activity: PartyRoomActivity) {
    activity.session.repo.request(
        if (activity.session.globalMute) "DELETE" else "POST",
        "/api/v1/room/global-shut-up/${activity.session.socketId}",
    )
}
