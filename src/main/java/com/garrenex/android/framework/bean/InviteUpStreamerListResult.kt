/*
 * A BaseResult response carrying one page of MatchmakingRoomOnlineViewer entries; it is null until
 * assigned.
 */
package com.garrenex.android.framework.bean

class InviteUpStreamerListResult : BaseResult() {
    var data: PageData<MatchmakingRoomOnlineViewer>? = null
}
