/*
 * Actions that a live room control view forwards to its host, such as opening dialogs and panels,
 * sharing, toggling the microphone, sending text, filtering template messages, and leaving,
 * collapsing or closing the room.
 */
package com.garrenex.android.ui.liveroom.views

import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.UserVisitInfo

interface LiveRoomControlListener {
    fun toImList()
    fun shareRoom()
    fun showBeautyControl()
    fun clickMoreAction()
    fun closeLive()
    fun collapseRoom()
    fun exitRoom()
    fun showRoomRankPage()
    fun showOnlineViewersListDialog(tabIndex: Int)
    fun followOwner()
    fun showUserDataCard(userId: Int)
    //展示订阅的礼物弹窗
    fun showGiftDefaultDialog()
    //点击用户展示礼物弹窗
    fun showGiftUserDialog(userInfo: UserVisitInfo, userRoomRole: Int)
    // 展示守护列表
    fun showGuardListDlg()
     // 展示提真爱任务列表
    fun showTrueLoveTaskDlg()
    fun showFunnyGameDlg()
    //开启和关闭麦克风
    fun micSwitch()
    fun sendFeedText(text: String, mentionUserInfo: OtherUserInfo?)
    //过滤模板消息
    fun filterTemplateMsg(filterFlag: Boolean)
    fun showPKPanel()
}
