/*
 * An invite-code response where only invite_code is required; the reward ratios default to null,
 * and the counts and totals default to zero.
 */
package com.garrenex.android.framework.bean

data class InviteCodeResult(val invite_code: String, val charge_reward_ratio: Double? = null, val receive_gift_reward_ratio: Double? = null, var invite_user_count: Long = 0, var reward_total_amount: Long = 0, var reward_income_total_amount: Long = 0) : BaseResult()
