/*
 * Carries the detail of one fan-to-anchor pairing: both users, level, task list and expiry.
 */
package com.garrenex.android.framework.bean

/**
 * Every field defaults to null, so any absent value stays null.
 */
data class TrueLoveDetialInfoResult(
    val fans_user: TFSimpleUser? = null,
    val anchor_user: TFSimpleUser? = null,
    val level: Level? = null,
    val tasks: List<TrueLoveTaskItem>? = null,
    val type: String? = null,      // normal 普通版  pro 尊贵版
    val exp_multiple: Int? = null, //经验
    val expired_at: String? = null,//过期时间
    val expired_days: Int? = null  //过期天数
) : BaseResult()
