/*
 * Task that carries a read-receipt Message, which may be null. toString shows only its targetId,
 * or null.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.Message

/**
 * 已读回执事件的控制任务
 */
class OnReadReceiptReceived(
        val message: Message?
) : ConversationControlTask {
    override fun toString() = "OnReadReceiptReceived{message:${message?.targetId}}"
}
