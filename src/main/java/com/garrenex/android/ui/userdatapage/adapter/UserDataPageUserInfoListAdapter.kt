/*
 * Binds each label/value pair to a list row that shows the label and the value. Only a row whose
 * label is exactly "ID" shows a copy button, which puts the shown value on the system clipboard
 * and then shows a toast.
 */
package com.garrenex.android.ui.userdatapage.adapter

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

class UserDataPageUserInfoListAdapter:
    BaseQuickAdapter<Pair<String, String?>, BaseViewHolder>(R.layout.user_data_page_userinfo_list_item) {

    override fun convert(holder: BaseViewHolder, item: Pair<String, String?>) {
        val copyBtn=holder.getView<ImageView>(R.id.copyBtn)
        val tagName=holder.getView<TextView>(R.id.tagName)
        val tagValue=holder.getView<TextView>(R.id.tagValue)
        tagName.text=item.first
        tagValue.text=item.second
        // Rows are recycled, so visibility is set in both branches; otherwise a reused ID row
        // would keep its visible button.
        if (item.first=="ID"){
            copyBtn.visibility=View.VISIBLE
            // The listener reads tagValue when clicked, so it copies whatever value this holder
            // shows at that moment.
            copyBtn.setOnClickListener {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("label1",tagValue.text.toString()))
                PromptUtils.showToast("复制成功")
            }
        }else{
            copyBtn.visibility=View.GONE
        }

    }

}
