/*
 * Draws one profile row from a Triple of label, value and icon, and adds a copy-to-clipboard
 * button on the ID row.
 */
package com.garrenex.android.ui.userdetailpage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.utils.PromptUtils

class UserDetailInfoListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.user_data_page_userinfo_list_item) {
    /**
     * The list is typed as Any, so every item must be a Triple<String, String?, Int?>. Any other
     * type fails at this cast.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        convert(holder, item as Triple<String, String?, Int?>)
    }

    protected fun convert(holder: BaseViewHolder, item: Triple<String, String?, Int?>) {
        val mBtn = holder.getView<ImageView>(R.id.copyBtn)
        val mTagName = holder.getView<TextView>(R.id.tagName)
        val mTagValue = holder.getView<TextView>(R.id.tagValue)
        val mIcon = holder.getView<ImageView>(R.id.icon)
        mTagName.text = item.first
        mTagValue.text = item.second
        // When no icon is given, the icon view shows the layout's placeholder again.
        mIcon.setImageResource(item.third ?: R.drawable.placeholder_image)
        // Only the ID row can be copied to the clipboard
        if (item.first == "ID") {
            mBtn.visibility = View.VISIBLE
            mBtn.setOnClickListener {
                val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager;
                // The text copied is the value currently shown in the row, not the label.
                val clip = ClipData.newPlainText("label1", mTagValue.text.toString())
                clipboard.setPrimaryClip(clip)
                PromptUtils.showToast("复制成功")
            }
        } else {
            mBtn.visibility = View.GONE
        }
    }

}
