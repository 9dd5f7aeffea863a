/*
 * Orders and identifies conversations for a SortedList tied to ConversationListMainAdapter. The
 * newest sentTime comes first, and rows are matched by targetId plus conversationType.
 */
package com.garrenex.android.im.conversationlist

import androidx.recyclerview.widget.SortedListAdapterCallback

import com.garrenex.android.bean.BaseUiConversation

class SortedListCallback(adapter: ConversationListMainAdapter) : SortedListAdapterCallback<BaseUiConversation>(adapter) {
    override fun areItemsTheSame(item1: BaseUiConversation?, item2: BaseUiConversation?): Boolean {
        // Null items never match, not even two nulls.
        return item1 != null && item2 != null
                && item1.mCore.targetId == item2.mCore.targetId
                && item1.mCore.conversationType == item2.mCore.conversationType
    }

    override fun areContentsTheSame(oldItem: BaseUiConversation?, newItem: BaseUiConversation?): Boolean {
        // A replacement row is a copy sharing the changed Conversation, so it always counts as changed.
        return oldItem === newItem
    }

    override fun compare(o1: BaseUiConversation?, o2: BaseUiConversation?): Int {
        // A null item or null core counts as time 0, so it sorts after every conversation with a
        // positive sentTime.
        val time1 = o1?.mCore?.sentTime ?: 0L
        val time2 = o2?.mCore?.sentTime ?: 0L
        val dx = time1 - time2
        // Returning -1 for the later time puts that item first. For sentTime 2000 against 1000, dx
        // is 1000 and o1 goes ahead; equal times give 0.
        if (dx > 0) {
            return -1
        } else if (dx < 0) {
            return 1
        }
        return 0
    }
}
