package com.garrenex.android.framework.bean

import java.io.Serializable

/**
 * 用户信息编辑提交
 */
data class TFUserDataEditRequestData(
        var nickname: String?,
        var avatar: String?,
        var sex: Int?,
        var address: Address?,
        var birthday: String?,
        var sign: String?
) : Serializable
