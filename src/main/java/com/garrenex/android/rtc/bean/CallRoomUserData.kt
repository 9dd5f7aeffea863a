/*
 * Pairs the local user's info and the call target's info with a mutable gift-view flag, true by
 * default.
 */
package com.garrenex.android.rtc.bean

import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.bean.UserVisitInfo

data class CallRoomUserData(
    val myUserInfo: CurrentUserData?,
    val targetUserInfo: UserVisitInfo?,
    var showGiftView: Boolean = true
)
