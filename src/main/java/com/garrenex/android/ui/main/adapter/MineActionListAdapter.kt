/*
 * Binds icon and label pairs into mine_action_item rows, setting each row's image from the item's
 * drawable resource and its text from desc.
 */
package com.garrenex.android.ui.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class MineActionListAdapter :
        BaseQuickAdapter<MineActionListAdapter.MineActionItem, BaseViewHolder>(R.layout.mine_action_item),
        LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MineActionItem) {
        holder.getView<ImageView>(R.id.pic).setImageResource(item.picResId)
        holder.getView<TextView>(R.id.desc).text = item.desc
    }

    /**
     * Holds one row: a drawable resource id and its label, both mutable.
     */
    data class MineActionItem(var picResId: Int, var desc: String)
}
