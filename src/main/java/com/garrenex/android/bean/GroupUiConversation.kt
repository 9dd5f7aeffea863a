/*
 * A group conversation row of the conversation list, with the group's name and portrait already
 * written into its conversation.
 */
package com.garrenex.android.bean

import android.text.Spannable
import io.rong.imlib.model.Conversation

data class GroupUiConversation(
        override val mCore: Conversation,
        override val mConversationContent: Spannable
) : BaseUiConversation
