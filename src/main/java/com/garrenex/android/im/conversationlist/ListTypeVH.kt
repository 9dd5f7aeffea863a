/*
 * Holds the radio group that chooses which conversations the list shows. On creation it checks the
 * button that matches the current listener.changeListType value. Later selections are passed to
 * listener.changeListType as ConversationListType values.
 */
package com.garrenex.android.im.conversationlist

import android.view.View
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrenex.android.R

class ListTypeVH(itemView: View, listener: ConversationListTopListener) : RecyclerView.ViewHolder(itemView) {
    init {
        val group = itemView.findViewById<RadioGroup>(R.id.groupListType)
        // 初始化当前会话类型
        when (listener.changeListType) {
            ConversationListType.ALL -> group.check(R.id.btTypeAll)
            ConversationListType.INTIMATE -> group.check(R.id.btTypeIntimate)
            ConversationListType.UNREAD -> group.check(R.id.btTypeUnread)
            ConversationListType.CHATTED -> group.check(R.id.btTypeChatted)
            else -> {
            }
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btTypeAll -> listener.changeListType(ConversationListType.ALL)
                R.id.btTypeIntimate -> listener.changeListType(ConversationListType.INTIMATE)
                R.id.btTypeUnread -> listener.changeListType(ConversationListType.UNREAD)
                R.id.btTypeChatted -> listener.changeListType(ConversationListType.CHATTED)
            }
        }
    }
}
