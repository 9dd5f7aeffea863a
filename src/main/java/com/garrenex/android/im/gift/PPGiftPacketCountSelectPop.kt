/*
 * Shows a popup of fixed gift quantities, each with a caption, placed above an anchor view and
 * centered on it. The init block binds the layout and connects the inner adapter. show() sizes and
 * places the window, then marks the current count. Tapping a row sends that row's count to
 * onGiftCountSelectListener and closes the popup, so the listener must be set before the user can
 * tap.
 */
package com.garrenex.android.im.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.bean.GiftCountInfo
import com.garrenex.android.databinding.PopRoomMultipleChooseGiftcountBinding
import com.garrenex.android.framework.common.base.BasePopupWindow
import com.garrenex.android.framework.utils.dp2px

@SuppressLint("SetTextI18n")
class PPGiftPacketCountSelectPop(context: Context) : BasePopupWindow(context) {

    /**
     * Receives the chosen count; while it is null, a tap only dismisses the popup.
     */
    var onGiftCountSelectListener: OnGiftCountSelectListener? = null

    /**
     * The adapter shares this same list, so click positions index straight into it. The entry with
     * a negative count is drawn without a number.
     */
    private val countSelectList = mutableListOf<GiftCountInfo.Data>(
        GiftCountInfo.Data(1, "一心一意"),

        GiftCountInfo.Data(10, "十全十美"),

        GiftCountInfo.Data(66, "一切顺利"),

        GiftCountInfo.Data(99, "长长久久"),

        GiftCountInfo.Data(188, "要抱抱"),

        GiftCountInfo.Data(520, "我爱你"),

        GiftCountInfo.Data(1314, "一生一世"),

        GiftCountInfo.Data(-1, "其它数量"),

    )

    private val countSelectAdapter = GiftCountSelectAdapter(countSelectList)
    private val binding: PopRoomMultipleChooseGiftcountBinding

    init {
        isOutsideTouchable = true
        isFocusable = true
        binding = PopRoomMultipleChooseGiftcountBinding.bind(mRootView)
        binding.recyclerView.apply {
            // reverseLayout is true, so the first entry (count 1) sits at the bottom and the rows
            // stack upward.
            layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,true)
            adapter = countSelectAdapter
        }
        countSelectAdapter.setOnItemClickListener { _, _, position ->
            val selectData = countSelectList[position]
            // A negative count is passed on unchanged; the listener decides what to do with it.
            onGiftCountSelectListener?.onGiftCountSelect(selectData.count)
            dismiss()
        }
    }

    fun show(view: View, count: Long) {
        // Eight rows at 32dp plus 9dp of padding, e.g. 8*32+9 = 265dp in pixels. This is set
        // before measuring and placing the window.
        height = countSelectAdapter.itemCount * dp2px(32) + dp2px(9)
        // Measures with unspecified specs so measuredWidth and measuredHeight are ready before the
        // offsets are computed.
        mRootView?.measure(0, 0)
        val xoff = view.measuredWidth / 2 - mRootView!!.measuredWidth / 2
        // Moves up by the anchor height, the popup height and a 7dp gap, so the popup sits above
        // the anchor instead of below it. The anchor must already be measured.
        val yoff = -(view.measuredHeight + (mRootView?.measuredHeight!!) + dp2px(7))
        showAsDropDown(view, xoff, yoff)
        // Marks the selection after showing; updateSelect rebinds every row.
        countSelectAdapter.updateSelect(count)
    }

    override fun getLayoutId(): Int = R.layout.pop_room_multiple_choose_giftcount


    class GiftCountSelectAdapter(countSelectList: MutableList<GiftCountInfo.Data>) : BaseQuickAdapter<GiftCountInfo.Data, BaseViewHolder>(R.layout.item_choose_pp_gift_count, countSelectList) {

        /**
         * Starts at 1, matching the first entry, until updateSelect replaces it.
         */
        private var selectCount = 1L

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Hides the divider only at position 0, which is the bottom row because the layout is
            // reversed.
            holder.setVisible(R.id.view_divider, position != 0)
        }

        override fun convert(holder: BaseViewHolder, item: GiftCountInfo.Data) {
            val tvCount = holder.getView<TextView>(R.id.text_count_gift)
            val tvDesc = holder.getView<TextView>(R.id.text_desc_gift)
            // Negative counts hide the number and also clear its text, since a recycled holder may
            // still show an earlier number.
            if (item.count < 0) {
                tvCount.visibility = View.GONE
                tvCount.text = ""
                tvDesc.text = item.desc
            } else {
                tvCount.visibility = View.VISIBLE
                tvCount.text = "${item.count}"
                tvDesc.text = item.desc
            }
            if (selectCount == item.count) {
                tvCount.textSize = 14f
                tvDesc.textSize = 12f
                tvCount.typeface = Typeface.DEFAULT_BOLD
                tvDesc.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvCount.textSize = 14f
                tvDesc.textSize = 12f
                tvCount.typeface = Typeface.DEFAULT
                tvDesc.typeface = Typeface.DEFAULT
            }
        }

        /**
         * Stores the count, then rebinds every row so convert compares each item against it.
         */
        fun updateSelect(count: Long) {
            selectCount = count
            notifyDataSetChanged()
        }
    }
}
