/*
 * Drives the top section of the conversation list as a ListAdapter. Its diffs run on
 * ThreadManager's thread pool and the results are applied to the RecyclerView on the main thread.
 * Each item reports its own view type, which selects a permission, friends-title, friends-row or
 * list-type holder. The listener is given to holders when they are created, and only title and
 * friends rows receive item data when bound.
 */
package com.garrenex.android.im.conversationlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garrenex.android.R
import com.garrenex.android.bean.ConversationListFriends
import com.garrenex.android.bean.ConversationListTopItem
import com.garrenex.android.bean.ConversationListTopTitle
import com.garrenex.android.framework.manager.ThreadManager

class ConversationListTopAdapter(private val listener: ConversationListTopListener) :
    ListAdapter<ConversationListTopItem, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder<ConversationListTopItem>(DiffCallback())
            .setBackgroundThreadExecutor(ThreadManager.instance.threadPool)
            .build()) {

    /**
     * 0 权限，1 好友标题，2 好友列表，3 列表类型，其余按权限处理
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_fragment_conversation_list_top_permission, parent, false)
                // Permission and list-type holders get the listener here and receive nothing at
                // bind time.
                return PermissionVH(view, listener)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_fragment_conversation_list_top_friends, parent, false)
                return TopFriendRowVH(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_fragment_conversation_list_top_friends_title, parent, false)
                return TopFriendTitleVH(view, listener)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_fragment_conversation_list_top_type, parent, false)
                return ListTypeVH(view, listener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_fragment_conversation_list_top_permission, parent, false)
                return PermissionVH(view, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both the holder check and the item check must pass, so a title holder paired with any
        // other item stays unbound instead of throwing.
        if (holder is TopFriendTitleVH && item is ConversationListTopTitle) {
            holder.bindData(item)
        } else if (holder is TopFriendRowVH && item is ConversationListFriends) {
            holder.bindData(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own type() is the view type, so a new item class must return one of the
        // numbers handled in onCreateViewHolder.
        return getItem(position).type()
    }

}
