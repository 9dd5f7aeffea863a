/*
 * Task that names one conversation, by type and target ID, whose unread count is to be cleared;
 * its text form shows both values.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.Conversation

class ConversationClearUnreadTask(val type: Conversation.ConversationType,
                                  val targetId: String)
    : ConversationControlTask {

    override fun toString() = "ConversationClearUnreadTask{type:$type,targetId:$targetId}"
}
