/*
 * Extension functions that push a user's nickname and avatar into the Rong IM user info cache.
 * Each converts the user's id with toRongId and returns early on null, keeps the extra of any
 * cached entry, then refreshes the cache with a new UserInfo.
 */
package com.garrenex.android.im

import android.net.Uri
import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.utils.overrideWidth
import com.garrenex.android.framework.utils.toRongId
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo

fun CurrentUserData.refreshRongUserInfo() {
    val rId = this.id?.toRongId() ?: return
    // Read before building the new UserInfo so the existing extra survives the refresh; null when
    // nothing is cached.
    val extra = RongUserInfoManager.getInstance().getUserInfo(rId)?.extra
    UserInfo(
        rId,
        this.nickName ?: "",
        Uri.parse(this.pic ?: "")
    ).run {
        this.extra = extra
        RongUserInfoManager.getInstance().refreshUserInfoCache(this)
    }
}

fun UserVisitInfo.refreshRongUserInfo() {
    val rId = this.userId?.toRongId() ?: return
    val extra = RongUserInfoManager.getInstance().getUserInfo(rId)?.extra
    UserInfo(
        rId,
        this.nickName ?: "",
        Uri.parse((this.pic ?: "").overrideWidth(50))
    ).run {
        this.extra = extra
        RongUserInfoManager.getInstance().refreshUserInfoCache(this)
    }
}

fun TFCurrentUserData.refreshRongUserInfo() {
    // id is passed to toRongId without a null check; only the converted result is checked.
    val uid = this.id.toRongId() ?: return
    val extra = RongUserInfoManager.getInstance().getUserInfo(uid)?.extra
    UserInfo(
        uid,
        this.nickName ?: "",
        Uri.parse((this.pic ?: "").overrideWidth(50))
    ).run {
        this.extra = extra
        RongUserInfoManager.getInstance().refreshUserInfoCache(this)
    }
}
