/*
 * Contract a list controller uses to report that loading more has finished, and to ask its host
 * for the list type, the ignore state and a single conversation.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.Conversation

interface ConversationListControlCallback {
    fun loadMoreEnd()

    fun getFemaleMatchmakingIgnoreState(): Boolean

    fun getConversationListType(): ConversationListType

    fun getConversation(type: Conversation.ConversationType, targetId: String)

    fun changeListType(type: ConversationListType)
}
