package com.garrenex.android.framework.bean

/**
 * 获取随机视频聊天 获取token
 */
data class VideoTokenResult(
        var zego_rtc_token: String? = null
) : BaseResult()
