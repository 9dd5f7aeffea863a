/*
 * Decides list diffs for the top items. Two items count as the same entry when their type() values
 * match. Only pairs of ConversationListTopTitle are compared by equals, and every other pair is
 * always reported as changed, so those rows are rebound on each diff.
 */
package com.garrenex.android.im.conversationlist

import androidx.recyclerview.widget.DiffUtil

import com.garrenex.android.bean.ConversationListTopItem
import com.garrenex.android.bean.ConversationListTopTitle

class DiffCallback : DiffUtil.ItemCallback<ConversationListTopItem>() {
    override fun areItemsTheSame(oldItem: ConversationListTopItem, newItem: ConversationListTopItem): Boolean {
        return oldItem.type() == newItem.type()
    }

    override fun areContentsTheSame(oldItem: ConversationListTopItem, newItem: ConversationListTopItem): Boolean {
        return if (oldItem is ConversationListTopTitle && newItem is ConversationListTopTitle) {
            oldItem == newItem
        } else {
            false
        }
    }
}
