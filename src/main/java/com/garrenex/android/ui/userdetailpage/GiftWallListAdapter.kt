/*
 * Shows a gift wall as a three-column grid in which each price group gets a full-width title row,
 * followed by one cell per gift. The adapter registers a layout for each row type, and convert
 * fills each row according to its view type. getItemViewType turns every item into either TITLE or
 * NORMAL. When the adapter is attached, the span lookup reads those types to decide how wide each
 * row is.
 */
package com.garrenex.android.ui.userdetailpage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.loadUrlV2
import com.garrenex.android.framework.utils.dp2px

class GiftWallListAdapter : BaseMultiItemQuickAdapter<UiGiftWallItem, BaseViewHolder>(null) {
    init {
        addItemType(UiGiftWallItem.TITLE, R.layout.layout_gift_wall_title_item)
        addItemType(UiGiftWallItem.NORMAL, R.layout.layout_gift_wall_item)
    }

    /**
     * Title rows read only price_group, and gift rows read only item, which matches how
     * UiGiftWallItem rows are built for each type.
     */
    override fun convert(holder: BaseViewHolder, item: UiGiftWallItem) {
        when (holder.itemViewType) {
            UiGiftWallItem.TITLE -> {
                val value = holder.getView<TextView>(R.id.value)
                value.text = item.price_group.toString() + "钻石"
            }
            UiGiftWallItem.NORMAL -> {
                val count = holder.getView<TextView>(R.id.giftCount)
                val giftName = holder.getView<TextView>(R.id.giftName)
                val giftPic = holder.getView<ImageView>(R.id.giftPic)
                val itemLayout = holder.getView<View>(R.id.itemLayout)
                giftPic.loadUrlV2(
                    item.item?.gift?.pic_url,
                    60.dp2px()
                )
                giftName.text = item.item?.gift?.name
                count.text = "x" + item.item?.count.toString()
                // Gifts not yet received are dimmed and show no count
                if((item.item?.count?:0) >0){
                    count.visibility = View.VISIBLE;
                    itemLayout.alpha =1F;
                }else{
                    count.visibility = View.GONE;
                    itemLayout.alpha =0.5F;
                }
            }
        }
    }

    /**
     * The span rule is installed only when the RecyclerView already has a GridLayoutManager at
     * attach time, so the layout manager must be set before the adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        // A width of 3 fills one row of the three-column grid that the fragment
                        // sets up, so each title sits on its own line.
                        UiGiftWallItem.TITLE -> 3
                        UiGiftWallItem.NORMAL -> 1
                        else -> {
                            3
                        }
                    }
                }
            }
        }
    }

    /**
     * With data present, the adapter position is used directly as an index into data. Any type
     * other than TITLE is shown as NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        if (data.isNullOrEmpty()) {
            return super.getItemViewType(position)
        }
        return when (data[position].itemType) {
            UiGiftWallItem.TITLE -> {
                UiGiftWallItem.TITLE
            }
            else -> {
                UiGiftWallItem.NORMAL
            }
        }
    }
}
