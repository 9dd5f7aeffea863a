/*
 * Offers a popup list of PK durations taken from NacosManager.nacosConfig.pkTimeSelect, each
 * wrapped as a GiftCountInfo.Data with the "分钟" label, and reports the one the user taps. The
 * constructor builds the list once and binds it to a reversed vertical RecyclerView. A tap passes
 * the row's count to onTimeCountSelectListener and dismisses the popup. show sizes the window from
 * the row count, places it centred above the anchor view, and then marks the current count as
 * selected in the adapter.
 */
package com.garrenex.android.view.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.bean.GiftCountInfo
import com.garrenex.android.databinding.PopRoomMultipleChooseGiftcountBinding
import com.garrenex.android.framework.common.base.BasePopupWindow
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.utils.dp2px

class PKTimeSelectPop @JvmOverloads constructor(context: Context) : BasePopupWindow(context) {

    /**
     * Gets the chosen count; while it is null, a tap only dismisses the popup.
     */
    var onTimeCountSelectListener: OnTimeCountSelectListener? = null

    //数量选择列表
    private val countSelectList = mutableListOf<GiftCountInfo.Data>()
    /**
     * The adapter holds this same list, so adding to countSelectList and then calling
     * notifyDataSetChanged is how rows appear.
     */
    private val countSelectAdapter = GiftCountSelectAdapter(countSelectList)

    private val binding: PopRoomMultipleChooseGiftcountBinding

    override fun getLayoutId() = R.layout.pop_room_multiple_choose_giftcount

    init {
        this.isOutsideTouchable = true
        this.isFocusable = true

        binding = PopRoomMultipleChooseGiftcountBinding.bind(mRootView)
        binding.recyclerView.apply {
            // reverseLayout is true, so the first configured entry is drawn at the bottom, the
            // edge nearest the anchor, because the popup opens above it.
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true)
            adapter = countSelectAdapter
        }


        // position indexes countSelectList directly, which works because the adapter shares that
        // list.
        countSelectAdapter.setOnItemClickListener { adapter, view, position ->
            val item = countSelectList[position]

            onTimeCountSelectListener?.onTimeSelect(item.count)
            dismiss()
        }

        // The config is read only here, so later changes to pkTimeSelect do not reach an instance
        // that already exists.
        countSelectList.addAll(NacosManager.nacosConfig.pkTimeSelect.map {
            GiftCountInfo.Data(it.toLong(), "分钟")
        })

        countSelectAdapter.notifyDataSetChanged()
    }

    fun show(view: View, count: Long) {
        // Height is 32dp per row plus 9dp; for example, four entries give 4*32+9 = 137dp.
        height = countSelectAdapter.itemCount * dp2px(32) + dp2px(9)

        // Measuring with UNSPECIFIED fills measuredWidth and measuredHeight before the window is
        // attached, and the offsets below need them.
        mRootView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The x offset centres the popup on the anchor: a 200px anchor and a 100px popup give 50.
        // The y offset lifts it by the anchor height, the popup height and a 7dp gap, so it sits
        // above the anchor.
        showAsDropDown(
                view,
                view.measuredWidth / 2 - mRootView.measuredWidth / 2,
                -(view.measuredHeight + mRootView.measuredHeight + dp2px(7))
        )
        countSelectAdapter.updateSelect(count)
    }

    class GiftCountSelectAdapter(countSelectList: MutableList<GiftCountInfo.Data>) :
            BaseQuickAdapter<GiftCountInfo.Data, BaseViewHolder>(R.layout.item_choose_pp_gift_count, countSelectList) {

        private var selectCount: Long = 1
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // super runs convert first, and then the divider is hidden on row 0 only.
            holder.setVisible(R.id.view_divider, position != 0)
        }

        override fun convert(holder: BaseViewHolder, item: GiftCountInfo.Data) {
            val countTextView = holder.getView<TextView>(R.id.text_count_gift)
            val descriptorTextView = holder.getView<TextView>(R.id.text_desc_gift)

            countTextView.text = item.count.toString()
            descriptorTextView.text = item.desc

            if (selectCount == item.count) {
                countTextView.textSize = 14f
                descriptorTextView.textSize = 12f
            } else {
                countTextView.textSize = 14f
                descriptorTextView.textSize = 12f
            }
        }

        /**
         * The whole list is rebound because any row may gain or lose the selected count.
         */
        fun updateSelect(count: Long) {
            selectCount = count

            notifyDataSetChanged()
        }
    }
}
