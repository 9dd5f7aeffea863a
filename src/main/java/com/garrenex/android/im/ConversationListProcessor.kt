/*
 * Restricts the conversation list data processor to private and group conversations, returning one
 * fixed array from supportedTypes.
 */
package com.garrenex.android.im

import io.rong.imkit.config.BaseDataProcessor
import io.rong.imlib.model.Conversation

class ConversationListProcessor : BaseDataProcessor<Conversation>() {
    private val supportTypes = arrayOf(
        Conversation.ConversationType.PRIVATE,
        Conversation.ConversationType.GROUP
    )

    override fun supportedTypes(): Array<Conversation.ConversationType> {
        return supportTypes
    }
}
