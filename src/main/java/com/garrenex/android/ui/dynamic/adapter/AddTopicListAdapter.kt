/*
 * Binds each topic tag into one list row: the tag's name goes in a text view with a leading topic
 * icon, and the first three rows also get a trailing badge. The badge depends only on the row's
 * position in the adapter's data, not on any field of the tag. Row 0 gets the hot badge, row 1 the
 * new badge and row 2 the hot badge again.
 */
package com.garrenex.android.ui.dynamic.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.DynamicTag

class AddTopicListAdapter : BaseQuickAdapter<DynamicTag, BaseViewHolder>(R.layout.add_topic_list_item) {
    override fun convert(holder: BaseViewHolder, item: DynamicTag) {

        // getItemPosition looks up where this item sits in the adapter's data, so reordering the
        // list moves the badges with the positions, not with the tags.
        when (getItemPosition(item)) {
            // Rows 0 and 2 share the same hot drawable; only row 1 differs.
            0 -> {
                holder.getView<TextView>(R.id.mTVTitle).apply {
                    text = item.name
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.topic_icon,
                        0,
                        R.drawable.topic_hot_icon,
                        0
                    )
                }
            }
            1 -> {
                holder.getView<TextView>(R.id.mTVTitle).apply {
                    text = item.name
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.topic_icon,
                        0,
                        R.drawable.topic_new_icon,
                        0
                    )
                }
            }
            2 -> {
                holder.getView<TextView>(R.id.mTVTitle).apply {
                    text = item.name
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.topic_icon,
                        0,
                        R.drawable.topic_hot_icon,
                        0
                    )
                }
            }
            else -> {
                // Passing 0 for the end drawable clears it, so a recycled holder that once showed
                // a badge at rows 0 to 2 loses it at index 3 and beyond.
                holder.getView<TextView>(R.id.mTVTitle).apply {
                    text = item.name
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.topic_icon,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }
}
