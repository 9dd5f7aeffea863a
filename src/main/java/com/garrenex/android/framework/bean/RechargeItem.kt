/*
 * One recharge option with coins, price, labels, order and awards; each field is a val that starts
 * null, so only reflection, such as a reflective JSON parser, can set it.
 */
package com.garrenex.android.framework.bean

class RechargeItem {
    val id: String? = null //充值项唯一标识
    val coin: Int? = null
    val ratio: Int? = null
    val cny: Double? = null
    val tag1: String? = null
    val tag2: String? = null
    val desc1: String? = null
    val desc2: String? = null
    val title: String? = null
    val subTitle: String? = null
    val start: Boolean? = null
    val sort: Int? = null
    val limitTimes: Int? = null
    val productId: String? = null
    val awards: List<String>? = null
}
