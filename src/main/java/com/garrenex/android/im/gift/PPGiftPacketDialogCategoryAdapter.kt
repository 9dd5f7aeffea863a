/*
 * Adapter for the row of gift-category tabs. Each item shows its name: white and bold when
 * selected, translucent white and regular otherwise. Selection is kept in each item's selected
 * flag, changed by category id through updateSelectedCategory or by position through
 * updateSelected.
 */
package com.garrenex.android.im.gift

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class PPGiftPacketDialogCategoryAdapter :
    BaseQuickAdapter<PPGiftPacketCategoryItem, BaseViewHolder>(
        R.layout.layout_gift_packet_category_item,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: PPGiftPacketCategoryItem) {
        // 设置item内容
        holder.getView<TextView>(R.id.text_title).apply {
            text = item.categoryName
            if (item.selected) {
                setTextColor(Color.WHITE)
                textSize = 14f
                paint.isFakeBoldText = true
                holder.setVisible(R.id.viewBottomLine, false)
            } else {
                setTextColor(Color.parseColor("#99FFFFFF"))
                textSize = 14f
                paint.isFakeBoldText = false
                holder.setVisible(R.id.viewBottomLine, false)
            }
        }
    }

    /**
     * Walks every item and marks only the matching id as selected. Returns that item's index, or
     * -1 when nothing matches. It redraws only when the matched item was not already selected, so
     * choosing the current category returns its index without a refresh.
     */
    fun updateSelectedCategory(categoryId: Int): Int {
        var scrollToIndex = -1
        var changeCount = 0
        for (index in 0 until getDefItemCount()) {
            getItemOrNull(index)?.let { category ->
                if (categoryId == category.categoryId) {
                    scrollToIndex = index
                    changeCount = if (!category.selected) 1 else 0
                }
                category.selected = categoryId == category.categoryId
            }
        }
        if (changeCount != 0) {
            notifyDataSetChanged()
        }
        return scrollToIndex
    }

    fun updateSelected(position: Int) {
        // Returns early when that position is already selected. A position outside the list clears
        // every flag before the redraw.
        if (position >= 0 && position < data.size && data[position].selected) return
        data.forEachIndexed { index, category ->
            category.selected = position == index
        }
        notifyDataSetChanged()
    }
}
