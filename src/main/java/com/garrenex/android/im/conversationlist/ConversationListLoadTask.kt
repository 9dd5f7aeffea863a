/*
 * Stateless singleton task with no fields, so every use shares one instance and the same text
 * label.
 */
package com.garrenex.android.im.conversationlist

object ConversationListLoadTask : ConversationControlTask {

    override fun toString(): String {
        return "ConversationListLoadTask"
    }
}
