/*
 * Binds rows of a common-phrase list for BaseQuickAdapter. Each row shows the phrase text, with a
 * coloured review tag in front while the phrase is under review. It also shows either a hot tag or
 * a close icon, depending on one adapter-wide flag.
 */
package com.garrenex.android.view.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.PhrasesItem

class ConversationTopicsListAdapter : BaseQuickAdapter<PhrasesItem, BaseViewHolder>(
    R.layout.layout_conversation_topics_edit_item
) {

    /**
     * Applies to every row; rows already bound keep their old icons until they are rebound, for
     * example after notifyDataSetChanged.
     */
    var isHotTopics:Boolean = false

    override fun convert(holder: BaseViewHolder, item: PhrasesItem) {
        val spanStr = SpannableStringBuilder()
        if (item.reviewing) {
            spanStr.append(SpannableString("【审核中】").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF9E0D")),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }
        spanStr.append(item.text)
        holder.setText(
            R.id.text_content,
            spanStr
        )

        if(isHotTopics){
            // setGone(id, true) hides the view, so hot-topic lists show the hot tag and hide the
            // close icon, and other lists do the reverse.
            holder.setGone(R.id.imageHotTopicsTag, false)
            holder.setGone(R.id.image_close, true)
        }else{
            holder.setGone(R.id.imageHotTopicsTag, true)
            holder.setGone(R.id.image_close, false)
        }
    }
}
