/*
 * Task that names one conversation, by type and target ID, to take out of the list.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.Conversation

class ConversationRemoveTask(val type: Conversation.ConversationType?,
                             val targetId: String?)
    : ConversationControlTask {

    override fun toString() = "ConversationRemoveTask{type:$type,targetId:$targetId}"
}
