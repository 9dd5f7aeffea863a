/*
 * Shows up to five top conversations in one row of fixed ConversationTopFriendItem slots. The
 * click handlers are attached once at creation and read the conversation from the clicked slot.
 * Because of this, bindData only has to update each slot's data and visibility.
 */
package com.garrenex.android.im.conversationlist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrenex.android.R
import com.garrenex.android.bean.ConversationListFriends
import com.garrenex.android.ui.main.view.ConversationTopFriendItem

class TopFriendRowVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val item1 = itemView.findViewById<ConversationTopFriendItem>(R.id.item1)
    private val item2 = itemView.findViewById<ConversationTopFriendItem>(R.id.item2)
    private val item3 = itemView.findViewById<ConversationTopFriendItem>(R.id.item3)
    private val item4 = itemView.findViewById<ConversationTopFriendItem>(R.id.item4)
    private val item5 = itemView.findViewById<ConversationTopFriendItem>(R.id.item5)

    private val itemViews = arrayOf(item1, item2, item3, item4, item5)

    init {
        itemViews.forEach { item ->
            item.setOnClickListener { v ->
                val it = v as ConversationTopFriendItem
                ConversationListController.behaviorListener?.onConversationClick(item.context, it.conversation)
            }
            item.setOnLongClickListener { v ->
                val it = v as ConversationTopFriendItem
                // Without a behaviorListener, the long press is still consumed.
                ConversationListController.behaviorListener?.onConversationLongClick(item.context, it.conversation)
                        ?: true
            }
        }
    }

    fun bindData(item: ConversationListFriends) {
        val friends = item.friends
        val count = itemViews.size
        for (i in 0 until count) {
            val item = itemViews[i]
            // Slots past friends.size become INVISIBLE, not GONE, so they keep their space and the
            // shown slots stay in place. For example, with 3 friends, slots 4 and 5 are hidden.
            // Friends beyond the fifth are not shown.
            if (i < friends.size) {
                item.visibility = View.VISIBLE
                item.bindData(friends[i])
            } else {
                item.visibility = View.INVISIBLE
            }
        }
    }
}
