/*
 * Plain data for one BlackUserInfo entry; every field is nullable and must be passed, since none
 * has a default.
 */
package com.garrenex.android.framework.bean

data class BlackUserInfo(
        // 用户ID
        var userId: Long?,
        // 用户昵称
        var nickName: String?,
        // 用户头像
        var pic: String?,
        // 在线状态
        var onlineStatus: String?,
        // 用户身高
        var height: Int?,
        // 用户愿望
        var wish: String?
)
