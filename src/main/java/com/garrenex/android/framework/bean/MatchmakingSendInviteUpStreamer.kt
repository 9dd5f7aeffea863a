package com.garrenex.android.framework.bean

/**
 * Carries the up-streamer choice, which stays null until it is set.
 */
class MatchmakingSendInviteUpStreamer {
    /**
     *  upStreamer  0,随机抽上,
     *  upStreamer  1,指定用戶上麥,
     */
    var upStreamer : Boolean? = null
}
