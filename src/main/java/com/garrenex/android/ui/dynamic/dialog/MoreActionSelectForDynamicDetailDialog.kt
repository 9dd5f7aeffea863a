/*
 * Dialog pinned to the bottom of the screen with one action button and a cancel button. The action
 * button reads 删除 (delete) when isMySelf is true and 举报 (report) otherwise. Every tap closes the
 * dialog first and then passes one of the companion codes to clickAction.
 */
package com.garrenex.android.ui.dynamic.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.ViewGroup
import com.garrenex.android.databinding.DialogMoreActionSelectForDynamicDetailBinding
import com.garrenex.android.framework.common.base.BaseDialog

class MoreActionSelectForDynamicDetailDialog(context: Context,isMySelf:Boolean,clickAction: (Int) -> Unit) : BaseDialog(context) {
    companion object {
        /**
         * Codes handed to clickAction. DEL_ACTION or REPORT_ACTION comes from the action button,
         * and CANCEL comes from the cancel button.
         */
        val DEL_ACTION = 0x1000
        val REPORT_ACTION = 0x1001
        val CANCEL = 0x1002
    }
    private val binding = DialogMoreActionSelectForDynamicDetailBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attr
        window?.setGravity(Gravity.BOTTOM)

        // isMySelf is fixed at construction, so the code sent here always matches the label set
        // below.
        binding.action.setOnClickListener {
            // The dialog dismisses before the callback runs, so clickAction may open another
            // dialog without this one still showing.
            dismiss()

            if(isMySelf) clickAction(DEL_ACTION) else clickAction(REPORT_ACTION)
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()

            clickAction(CANCEL)
        }

        if(isMySelf){
            binding.action.text="删除"
        }else{
            binding.action.text="举报"
        }
    }

    fun setContent(content: SpannableStringBuilder): MoreActionSelectForDynamicDetailDialog {

        return this
    }
}
