package com.garrenex.android.framework.bean

/**
 * 多人玩法
 */
data class MultiPlayData(
    /**
     * 玩法id
     */
    val id: String?,
    /**
     * 玩法类型
     */
    val type: String?,
)
