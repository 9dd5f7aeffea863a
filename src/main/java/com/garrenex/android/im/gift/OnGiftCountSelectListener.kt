/*
 * A single-method callback that receives the gift count the user chose.
 */
package com.garrenex.android.im.gift

/** 礼物数量选择回调 **/
fun interface OnGiftCountSelectListener {
    fun onGiftCountSelect(giftCount: Long)
}
