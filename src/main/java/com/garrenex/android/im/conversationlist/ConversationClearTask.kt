/*
 * Task object that holds the conversation types to clear and prints a fixed text label.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.Conversation

class ConversationClearTask(val conversationTypes: Array<Conversation.ConversationType>)
    : ConversationControlTask {

    override fun toString() = "ConversationClearTask"

}
