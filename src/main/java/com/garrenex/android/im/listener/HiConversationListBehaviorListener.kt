/*
 * Declares the callbacks a conversation list raises for taps and long presses on a row or on its
 * portrait. The long-press variants return a Boolean to their caller.
 */
package com.garrenex.android.im.listener

import android.content.Context
import io.rong.imlib.model.Conversation

interface HiConversationListBehaviorListener {
    fun onConversationPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        targetId: String?
    )

    fun onConversationPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ): Boolean

    fun onConversationClick(
        context: Context?,
        conversation: Conversation?
    )

    fun onConversationLongClick(
        context: Context?,
        conversation: Conversation?
    ): Boolean
}
