/*
 * The row of phrase chips above the chat input: one chip per phrase, showing its text.
 */
package com.garrenex.android.ui.conversation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class ConversationTopicsAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_conversation_topics_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_content, item)
    }
}
