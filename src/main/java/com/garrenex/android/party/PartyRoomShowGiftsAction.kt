/*
 * Returns a callback that later calls showGifts with the fixed argument 趣味.
 */
package com.garrenex.android.party

internal fun PartyRoomActivity.showGiftPanel(): () -> Unit {
    return { showGifts("趣味") }
}
