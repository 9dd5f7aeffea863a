/*
 * Lists the option texts of BottomListOperPanelDialog, one bottom_oper_list_item row each.
 */
package com.garrenex.android.view.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class BottomListOperAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bottom_oper_list_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.txt, item)
    }
}
