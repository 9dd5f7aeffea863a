/*
 * One gift shown in the room's gift rows: who sent which gift, the message it came in, and the
 * count: theSendGiftSize for this send, theGiftCount for the row's running total. A row keeps a
 * clone, so adding to its total leaves the incoming bean alone.
 */
package com.garrenex.android.bean

import com.garrenex.android.framework.bean.Gift

data class SendGiftBean(
    val theUserId: Int,
    val pic: String?,
    val gift: Gift?,
    val theGiftId: Int,
    val userName: String?,
    val giftName: String?,
    val giftImg: Int,
    val theGiftStay: Long,
    val msg: Any?
) : Cloneable {
    var theSendGiftSize = 1
    var theGiftCount = 0

    public override fun clone(): Any = super.clone()
}
