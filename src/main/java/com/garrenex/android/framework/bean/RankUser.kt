/*
 * Adds rank and rank score to OtherUserInfo; data-class equality compares only these two.
 */
package com.garrenex.android.framework.bean

data class RankUser(val rank: Int, val rank_score: Long) : OtherUserInfo()
