/*
 * Carries a batch of earlier text messages from a history reply and wraps it for display.
 */
package com.garrenex.android.roommsg

import unnamed.UiRoomMessage

class RoomHistoryMessages : BaseRoomMessage() {
    var data: List<HistoryMsgItemRecv>? = null

    override fun toUiMessage(): UiRoomMessage {
        return UiRoomMessage(UiRoomMessage.NOTIFY, this)
    }

    data class HistoryMsgItemRecv(val msg: RoomTxtMessageRecv?)
}
