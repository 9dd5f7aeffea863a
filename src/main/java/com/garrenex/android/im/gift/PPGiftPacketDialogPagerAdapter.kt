/*
 * Adapter for the gift pager. Each page item carries a list of gifts that fills the fixed slots of
 * one page view. The selected gift is tracked by id in selectGiftItem; updateSelected stores it,
 * redraws every page so the matching slot is marked, then tells the listener.
 * getCategoryStarPageIndex lets a caller jump from a category to the first page of that category.
 */
package com.garrenex.android.im.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrenex.android.R
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.view.widget.EmptyDefaultView

class PPGiftPacketDialogPagerAdapter : BaseQuickAdapter<PPGiftPacketDialogPagerItem,
        PPGiftPacketDialogPagerViewHolder>(0) {

    private var selectGiftItem: PPGiftItem? = null

    private var lis: OnSelectGiftListener? = null

    fun setSelectGiftListener(lis: OnSelectGiftListener?) {
        this.lis = lis
    }

    /**
     * Inflates the page layout here, which is why the layout id passed to the superclass is 0.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PPGiftPacketDialogPagerViewHolder {
        return PPGiftPacketDialogPagerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_gift_pager_pp_item,parent,false))
    }

    override fun convert(holder: PPGiftPacketDialogPagerViewHolder, item: PPGiftPacketDialogPagerItem) {
        val giftList = item.list
        // Slots past the page's gift count become INVISIBLE rather than GONE, so they keep their
        // space in the page layout.
        holder.itemList.forEachIndexed { index, itemView ->
            if (index < giftList.size) {
                itemView.visibility = View.VISIBLE
                val giftItem = giftList[index]
                itemView.setItemData(giftItem)
                // The match is by id, so a gift stays marked even when its item object is a
                // different instance.
                itemView.isSelected = giftItem.id == selectGiftItem?.id
            } else {
                itemView.visibility = View.INVISIBLE
            }
        }
    }

    override fun setNewInstance(list: MutableList<PPGiftPacketDialogPagerItem>?) {
        super.setNewInstance(list)
        // A null or empty list shows an empty-state view in place of pages.
        if (list.isNullOrEmpty()) {
            setEmptyView(EmptyDefaultView(context))
        }
    }

    /**
     * Returns the index of the first page whose categoryId matches, paired with that page. Returns
     * null when there are no pages or no page matches.
     */
    fun getCategoryStarPageIndex(categoryId: Int): Pair<Int, PPGiftPacketDialogPagerItem>? {
        if (data.isEmpty()) return null
        var startIndex = 0
        var pageData: PPGiftPacketDialogPagerItem = data[0]
        for (index in 0 until data.size) {
            pageData = data[index]
            if (categoryId == pageData.categoryId) {
                startIndex = index
                break
            }
        }
        return if (categoryId == pageData.categoryId) startIndex to pageData else null
    }

    fun updateSelected(data: PPGiftItem?) {
        selectGiftItem = data
        // Redraws all pages before notifying the listener; a null selection is not passed on.
        notifyDataSetChanged()
        data?.let { lis?.onSelect(it) }
    }
}
