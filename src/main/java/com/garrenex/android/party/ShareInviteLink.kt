/*
 * Fetches the user's invite code and shows a share dialog for this room's link.
 */
package com.garrenex.android.party

import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.utils.ShareUtil
import com.garrenex.android.view.dialog.ShareInviteLinkDialog

/**
 * 分享房间邀请链接
 *
 * 获取邀请码成功且房间未关闭时弹出分享对话框。
 */
internal suspend fun shareInviteLink(activity: PartyRoomActivity) {
    val info = RetrofitService.getMainApiService().getUserInvite().execute()
    // The dialog is shown only if the call succeeded, the business result is ok and the room has
    // not closed in the meantime.
    if (info.first && info.second?.isBusinessOk() == true && !activity.session.closed)
        ShareInviteLinkDialog(
            activity, ShareUtil.getRoomShareUrl(info.second?.invite_code, activity.session.socketId), false,
            ShareUtil.RoomShareContent(
                activity.session.detail?.optString("nick_name").orEmpty(), activity.session.socketId,
                activity.session.detail?.optString("pic")?.takeIf(String::isNotBlank)
            ),
        ).show()
}
