/*
 * Gathers one user's status flags and reward amounts, all of them nullable.
 */
package com.garrenex.android.framework.bean

/**
 * Only hasRiskUser is mutable and defaults to false; every other field must be passed, possibly as
 * null.
 */
data class UserActionData(
    val userId: Int?,
    val hasVideoMatch: Boolean?,// 是否有视频认证
    val femaleRealPersonRedPacket: Long?,
    val hasAllNewTask: Boolean?,
    val integralCnyGetTotal: Double?,
    val newHandReward: Double?,
    val withdrawStatus: Boolean?, // 提现审核状态
    var hasRiskUser: Boolean? = false // 风险控制
)
