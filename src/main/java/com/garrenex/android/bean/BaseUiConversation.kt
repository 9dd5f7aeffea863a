/*
 * A row of the conversation list: the Rong IM conversation and the summary text it shows.
 */
package com.garrenex.android.bean

import android.text.Spannable
import io.rong.imlib.model.Conversation

interface BaseUiConversation {
    val mCore: Conversation
    val mConversationContent: Spannable
}
