/*
 * Wraps a Rong IM Conversation and its Spannable display text as a BaseUiConversation, overriding
 * both as read-only properties.
 */
package com.garrenex.android.bean

import android.text.Spannable
import io.rong.imlib.model.Conversation

data class PrivateUiConversation(
        override val mCore: Conversation,
        override val mConversationContent: Spannable
) : BaseUiConversation {
}
