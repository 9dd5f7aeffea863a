/*
 * Task that carries pin and do-not-disturb changes of conversations; its text form shows how many.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.ConversationStatus

class ConversationStatusChange(val conversationStatus: Array<ConversationStatus>?) : ConversationControlTask {

    override fun toString() = "ConversationStatusChange{size:${conversationStatus?.size}}"
}
