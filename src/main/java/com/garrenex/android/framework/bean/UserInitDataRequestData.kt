package com.garrenex.android.framework.bean

import java.io.Serializable

/**
 * 用户个性化数据
 */
data class UserInitDataRequestData(
        var nickname: String?,
        var pic: String?,
        var sex: String?,
        var birthday: String?,
        var inviteCode: String?,
        var appId: String?,
        var certifyId: String? = null
) : Serializable
