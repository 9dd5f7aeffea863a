/*
 * Declares the room-level actions a video matchmaking room screen must provide: the viewer list,
 * following the owner, collapsing or exiting the room, the IM list, sending feed text with an
 * optional mention, gift and throne dialogs, sharing and the more menu.
 */
package com.garrenex.android.ui.matchmaking.widget

import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.rtc.bean.MatchmakingThroneData
import io.rong.imlib.model.UserInfo

/**
 * description：视频直播间相关的操作的具体功能接口
 */
interface MatchmakingControlListener {
    /**
     * 显示在线观众列表
     */
    fun showOnlineViewersListDialog()

    /**
     * 关注房主
     */
    fun followOwner()

    fun collapseRoom()

    /**
     * 退出房间
     */
    fun exitRoom()

    fun toImList()

    fun sendFeedText(text: String, mentionUserInfo: UserInfo?)

    fun showGiftDefaultDialog()

    fun showGiftUserDialog(userInfo: UserVisitInfo, userRoomRole: Int)

    /**
     * 显示分享的dialog展示
     */
    fun shareRoom()

    fun clickMoreAction()

    fun showEmperorDialog(data: MatchmakingThroneData)
}
