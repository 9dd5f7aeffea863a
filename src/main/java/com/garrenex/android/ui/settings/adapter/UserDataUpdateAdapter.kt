/*
 * Renders a list of strings and highlights the one equal to select with selected state, bold 18dp
 * text and a visible select icon; the others get plain 14dp text.
 */
package com.garrenex.android.ui.settings.adapter

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class UserDataUpdateAdapter(
    var select: String? = null
) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.pp_item_user_data_update) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Plain string equality; a null select highlights no row, and duplicate strings that equal
        // select are all highlighted.
        val isSelect = item == select
        val mTVTitle = holder.getView<TextView>(R.id.mTVTitle)
        mTVTitle.text = item
        mTVTitle.isSelected = isSelect
        mTVTitle.paint.isFakeBoldText = isSelect
        if (isSelect) {
            mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        } else {
            mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        }
        holder.setVisible(R.id.mIVSelect, isSelect)
    }
}
