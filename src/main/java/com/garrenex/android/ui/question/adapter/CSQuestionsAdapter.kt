/*
 * Lists questions as numbered rows through BaseQuickAdapter.
 */
package com.garrenex.android.ui.question.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.CsQuestionItem

class CSQuestionsAdapter : BaseQuickAdapter<CsQuestionItem, BaseViewHolder>(R.layout.layout_cs_questions_item) {
    override fun convert(holder: BaseViewHolder, item: CsQuestionItem) {
        // Numbers are 1-based, taken from the item's position in the data. The third item shows
        // "3." plus its title, or just "3." if the title is null.
        val index = getItemPosition(item) + 1
        holder.setText(R.id.textQuestionItem, "$index.${item.title ?: ""}")
    }
}
