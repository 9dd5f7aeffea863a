/*
 * Shows a short list of private conversations in two layouts. One target ID gets the custom layout
 * and every other item gets the private layout. The list is held by reference, not copied, so its
 * owner must change it and send the matching notify calls itself.
 */
package com.garrenex.android.im.conversationlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrenex.android.R
import com.garrenex.android.bean.PrivateUiConversation

import io.rong.imkit.widget.adapter.ViewHolder

class ConversationListMidAdapter(
    private val conversationList: List<PrivateUiConversation>
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 inflates the custom layout; any other value, including 0, falls back to the
        // private layout.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_custom, parent, false)
            CustomViewHolder(parent.context, view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_private, parent, false)
            DefaultViewHolder(parent.context, view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = conversationList[position]
        // Dispatch is on the holder class, which the view type fixed at creation; a holder of any
        // other class is left unbound.
        when (holder) {
            is DefaultViewHolder -> {
                holder.bind(conversation)
            }
            is CustomViewHolder -> {
                holder.bind(conversation)
            }
        }
    }

    override fun getItemCount() = conversationList.size

    override fun getItemViewType(position: Int): Int {
        // Example: an item whose targetId equals the ID below gets type 1, and every other item
        // gets type 0.
        val conversation = conversationList[position]
        //访客条目使用自定义布局
        return if (conversation.mCore.targetId == "TF:23392") 1 else 0
    }

}
