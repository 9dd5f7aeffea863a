package com.garrenex.android.framework.bean

import java.io.Serializable

/**
 * 匹配返回实体
 */
class PrettyMatchData(
    /**
     * * 进行匹配的请求id
     */
    var callId: String?,
    /**
     * * 匹配超时时间
     */
    var timeout: Long?
) : Serializable
