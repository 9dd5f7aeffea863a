/*
 * Adapter for the grid of recharge options that tracks one selected position and highlights it.
 * The initial selection comes from remote config pairs of a rich-level threshold and a position.
 * The first pair whose threshold the user's rich level reaches wins. setSelected moves the
 * highlight, and getSelectedItem is read by the pay buttons.
 */
package com.garrenex.android.view.dialog

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.RechargeItem
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.utils.getDinProMediumTypeface

class UnifyPayAdapter : BaseQuickAdapter<RechargeItem, BaseViewHolder>(R.layout.layout_unify_pay_dialog_item) {

    //默认选中
    private var selectedPosition = 0

    init {
        val list = NacosManager.getNacosConfig().payDialogSelectItemConfig
        // With no current user data the rich level counts as 0.
        val richLevel = LoginInfoManager.getInstance().currentInfoLiveData.value?.richLevel ?: 0
        // Order decides: with pairs 10→2 then 0→0, level 12 selects position 2 and level 5 selects
        // 0; if no key matches, position stays 0.
        for ((key, value) in list) {
            if (richLevel >= key) {
                selectedPosition = value
                break
            }
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The typeface is set once per holder at creation instead of on every bind.
        viewHolder.getViewOrNull<TextView>(R.id.textNum)?.typeface = getDinProMediumTypeface()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // super calls convert, so the selection styling below is applied on top of the item data;
        // the selected row gets #FF3E7B text, the others #333333.
        super.onBindViewHolder(holder, position)
        holder.getViewOrNull<View>(R.id.clRoot)?.isSelected = position == selectedPosition
        holder.getViewOrNull<TextView>(R.id.textNum)?.setTextColor(
            Color.parseColor(
                if (position == selectedPosition) "#FF3E7B" else "#333333"
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: RechargeItem) {

        // A null amount shows 0.0; Double.toString turns 6 into "6.0元".
        holder.setText(R.id.textRmb, (item.cny ?: 0.0).toString() + "元")

        holder.setText(R.id.textNum, item.subTitle)
        val tag = item.tag1
        val tagImageView = holder.getView<ImageView>(R.id.imageTag)
        // Clearing the drawable stops a recycled holder from keeping the previous item's tag
        // image.
        if (tag.isNullOrEmpty()) {
            tagImageView.setImageDrawable(null)
        } else {
            tagImageView.loadUrl(tag)
        }

    }

    fun setSelected(position: Int) {
        selectedPosition = position
        // A full refresh restyles both the old and the new selected rows.
        notifyDataSetChanged()
    }

    fun getSelectedItem(): RechargeItem? {
        // Returns null when the position is outside the list, for example before the list has
        // loaded.
        return getItemOrNull(selectedPosition)
    }

}
