/*
 * Binds one call-history entry per row: the other user's trimmed name, avatar, intimacy badge and
 * VIP styling, the formatted call time, and a call summary plus an action button picked by
 * category. A call with status FINISHED shows its length as minutes and seconds, and every other
 * status reads as not connected. Only the VIDEO and AUDIO categories set the summary and action
 * views; rows with any other category leave them unset.
 */
package com.garrenex.android.ui.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.CallRecordItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.utils.HCTimeFormatUtil

class CallRecordListAdapter :
    BaseQuickAdapter<CallRecordItem, BaseViewHolder>(R.layout.layout_call_record_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CallRecordItem) {
        item.let { item ->
            item.targetUser?.let {
                // Names are cut to 6 characters by StringUtils.formatStringMaxLength. A null
                // targetUser skips the whole user block.
                holder.setText(R.id.textName, StringUtils.formatStringMaxLength(it.nickName, 6))
                val avatar = holder.getView<ImageView>(R.id.imageAvatar)
                loadUrl(avatar, it.pic ?: "")

                // setGone(id, false) shows the badge, so a level of 2 renders "密友2级"; a level of 0
                // or less hides it.
                if (it.intimateLevel > 0) {
                    holder.setGone(R.id.textIntimacyLevel, false)
                    val intimateLevel = String.format("密友%d级", it.intimateLevel)
                    holder.setText(R.id.textIntimacyLevel, intimateLevel)
                } else {
                    holder.setGone(R.id.textIntimacyLevel, true)
                }
                //vip
                val hotTag = holder.getView<ImageView>(R.id.image_hot_tag)
                val textName = holder.getView<TextView>(R.id.textName)
                // VIP users get the hot tag and a highlight color on the name. Both branches set
                // both views, so a reused row is reset.
                if (it.hasVip) {
                    hotTag.visibility = View.VISIBLE
                    textName.setTextColor(context.getColor(R.color.color_FF3E7B))

                } else {
                    textName.setTextColor(context.getColor(R.color.color_333333))
                    hotTag.visibility = View.GONE
                }
            }
            // A null createTime shows an empty string instead of a time.
            val createTimeStr = item.createTime?.let {
                HCTimeFormatUtil.getTimeText(it)
            } ?: ""
            holder.setText(R.id.textCallCreateTime, createTimeStr)

            // getViewOrNull lets layouts without the action view skip that part.
            val textCallAction = holder.getViewOrNull<TextView>(R.id.textCallAction)
            if (item.category == "VIDEO") {
                if ("FINISHED" == item.status) { //已接通
                    // time is treated as seconds: 125 gives "02:05". Minutes are not folded into
                    // hours, so 3725 gives "62:05", and a null time gives "00:00".
                    val time = item.time ?: 0L
                    holder.setText(
                        R.id.textIntimate,
                        "视频通话 ${ (time / 60).toString().padStart(2,'0')}:${(time % 60).toString().padStart(2,'0')}"
                    )
                } else {
                    holder.setText(R.id.textIntimate, "视频通话 未接通")
                }
                textCallAction?.let {
                    it.text = "视频"
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_call_video_im, 0, 0, 0)
                }
            } else if (item.category == "AUDIO") {
                if ("FINISHED" == item.status) { //已接通
                    val time = item.time ?: 0L
                    holder.setText(
                        R.id.textIntimate,
                        "语音通话 ${ (time / 60).toString().padStart(2,'0')}:${(time % 60).toString().padStart(2,'0')}"
                    )
                } else { //违规的 过期的都显示未接通
                    holder.setText(R.id.textIntimate, "语音通话 未接通")
                }
                textCallAction?.let {
                    it.text = "语音"
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_call_audio_im, 0, 0, 0)
                }
            }
        }
    }
}
