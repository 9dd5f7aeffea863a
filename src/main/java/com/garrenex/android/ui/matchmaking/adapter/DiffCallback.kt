/*
 * Decides list diffs for the friends a room can be shared with: two rows are the same friend when
 * their user ids match, and their contents match when IntimateFriendsItem's equals does.
 */
package com.garrenex.android.ui.matchmaking.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garrenex.android.framework.bean.IntimateFriendsItem

class DiffCallback : DiffUtil.ItemCallback<IntimateFriendsItem>() {
    override fun areItemsTheSame(oldItem: IntimateFriendsItem, newItem: IntimateFriendsItem): Boolean =
        oldItem.userId == newItem.userId

    override fun areContentsTheSame(oldItem: IntimateFriendsItem, newItem: IntimateFriendsItem): Boolean =
        oldItem == newItem
}
