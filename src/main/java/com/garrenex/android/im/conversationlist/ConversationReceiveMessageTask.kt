/*
 * Task, with no fields, that asks for the newest page of conversations after a message arrived.
 */
package com.garrenex.android.im.conversationlist

object ConversationReceiveMessageTask : ConversationControlTask {

    override fun toString() = "ConversationReceiveMessageTask"
}
