/*
 * Decides list diffs for the friend lists: two rows are the same user when their ids match, and
 * their contents match when TFCurrentUserData's equals does (id, nickname and avatar).
 */
package com.garrenex.android.ui.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garrenex.android.framework.bean.TFCurrentUserData

class DiffCallback : DiffUtil.ItemCallback<TFCurrentUserData>() {
    override fun areItemsTheSame(oldItem: TFCurrentUserData, newItem: TFCurrentUserData): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TFCurrentUserData, newItem: TFCurrentUserData): Boolean =
        oldItem == newItem
}
