/*
 * Task that carries one changed conversation to put into the list; its text form shows the
 * target ID.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.Conversation

class ConversationUpdateTask(val conversation: Conversation) : ConversationControlTask {

    override fun toString() = "ConversationUpdateTask{targetId:${conversation.targetId}}"
}
