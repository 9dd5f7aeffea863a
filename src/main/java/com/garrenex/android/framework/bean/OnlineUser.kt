/*
 * A separate type that adds nothing to MatchmakingRoomOnlineViewer.
 */
package com.garrenex.android.framework.bean

class OnlineUser : MatchmakingRoomOnlineViewer()
