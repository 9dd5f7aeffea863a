/*
 * Binds a user's posts as a timeline list. A single item provider fills the picture part of each
 * row, then this adapter fills text, date, year label, like state and tag on the same holder.
 * Every item reports view type PP_PIC, so every row uses the picture provider's
 * layout. A year label appears only on the first item of each year, found by scanning the
 * adapter's data list. Load-more support comes from LoadMoreModule.
 */
package com.garrenex.android.ui.userdatapage.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.DynamicInfo
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.HCTimeFormatUtil

/*
 * View-type numbers for picture and video rows, plus one string key constant.
 */
const val PP_PIC = 0
const val PP_VIDEO = 1
const val PP_DYNAMIC_THUMB = "PP_DYNAMIC_THUMB"

class DynamicListForUserDataAdapter :
    BaseProviderMultiAdapter<DynamicInfo>(),
    LoadMoreModule {

    init {
        addItemProvider(HCPicDynamicForUserDataProvider())
    }


    override fun getItemType(data: List<DynamicInfo>, position: Int): Int {
        return PP_PIC
    }


    override fun convert(holder: BaseViewHolder, item: DynamicInfo) {
        // super.convert hands the item to the provider for its view type first. The ids used below
        // must exist in that provider's layout.
        super.convert(holder, item)

        holder.getView<TextView>(R.id.mTVDescribe).text = item.content

        holder.getView<TextView>(R.id.date).let { dateView ->
            val sendTime = item.sendTime
            if(sendTime != null) {
                dateView.text = HCTimeFormatUtil.getMMddText(sendTime)
            }
        }


        val timeLineView = holder.getView<View>(R.id.timeLine)
        val timeLineLp = timeLineView.layoutParams as RelativeLayout.LayoutParams
        timeLineLp.topMargin = timeLineView.getTag(R.id.timeLine) as? Int
            ?: timeLineLp.topMargin.also { timeLineView.setTag(R.id.timeLine, it) }
        timeLineView.layoutParams = timeLineLp

        // 判断是否为时间轴的最初年份项
        val yearTextView = holder.getView<TextView>(R.id.year)
        if (isFristItemInYear(item)) {
            yearTextView.visibility = View.VISIBLE
            yearTextView.text = HCTimeFormatUtil.getYearText(item.sendTime)
            // Only the very first row of the whole list gets the 22dp top margin on its timeline
            // view.
            if (data[0] == item) {
                holder.getView<View>(R.id.timeLine).also {
                    val lp = it.layoutParams as RelativeLayout.LayoutParams
                    lp.topMargin = 22.dp2px()

                    it.layoutParams = lp
                }
            }
        } else {
            yearTextView.visibility = View.GONE
        }


        holder.getView<TextView>(R.id.likeBtn).let { likeBtn ->
            if (item.hasLike == true) {
                likeBtn.setBackgroundResource(R.drawable.like_icon_checked)
            } else {
                likeBtn.setBackgroundResource(R.drawable.like_icon_unchecked)
            }
        }
        holder.getView<TextView>(R.id.likeCount).also { count ->
            count.text = item.likeCount.toString()
        }

        holder.getView<ShapeTextView>(R.id.topic1).also { tagTextView ->
            if (!TextUtils.isEmpty(item.tag)) {
                tagTextView.visibility = View.VISIBLE
                tagTextView.text = item.tag
                if (!TextUtils.isEmpty(item.tagColor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so tagColor and tagTextColor must be colour strings it accepts, such
                    // as #RRGGBB.
                    tagTextView.shapeDrawableBuilder.setSolidColor(Color.parseColor(item.tagColor))
                    tagTextView.shapeDrawableBuilder.intoBackground()
                }
                if (!TextUtils.isEmpty(item.tagTextColor)) {
                    tagTextView.setTextColor(Color.parseColor(item.tagTextColor))
                }
            } else {
                tagTextView.visibility = View.GONE
            }
        }
    }


    /**
     * Finds the first item in data whose year text matches this item's, then checks with == that
     * it is this item. Example: two posts from one year followed by one from an earlier year give
     * year labels to rows 0 and 2, not row 1. Every call scans from the start of the list, and a
     * null sendTime never gets a label.
     */
    private fun isFristItemInYear(item: DynamicInfo): Boolean {
        return if(item.sendTime != null) {
            val firstInfo = data.firstOrNull {
                HCTimeFormatUtil.getYearText(it.sendTime) == HCTimeFormatUtil.getYearText(item.sendTime)
            }
            firstInfo == item
        } else {
            false
        }

    }


    override fun convert(holder: BaseViewHolder, item: DynamicInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }
}
