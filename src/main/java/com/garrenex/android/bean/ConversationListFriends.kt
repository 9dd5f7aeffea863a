/*
 * The row of top friends' conversations shown under the friends title.
 */
package com.garrenex.android.bean

import io.rong.imlib.model.Conversation

class ConversationListFriends(val friends: List<Conversation>) : ConversationListTopItem {
    override fun type(): Int = 2
}
