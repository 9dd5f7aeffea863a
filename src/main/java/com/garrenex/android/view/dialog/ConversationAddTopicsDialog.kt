/*
 * Bottom sheet for entering a new common phrase. It opens with the keyboard up, checks the trimmed
 * input on confirm and hands it to confirmListener, and it hides the keyboard whenever the dialog
 * is dismissed.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.garrenex.android.databinding.DialogConversationAddTopicsBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils

class ConversationAddTopicsDialog(context: Context, confirmListener: (String) -> Unit) :
    BaseDialog(context) {

    private val binding =
        DialogConversationAddTopicsBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.tevConfirm.setOnClickListener {
            // Leading and trailing spaces are trimmed, so whitespace-only input fails the empty
            // check.
            val inputTxt = binding.editContent.text.toString().trim()
            if (inputTxt.isEmpty()) {
                PromptUtils.showToast("请输入常用语内容")
            } else {
                // The dialog closes before the listener runs, so the listener always finds it
                // already dismissed.
                dismiss()
                confirmListener.invoke(inputTxt)
            }
        }
        // Focusing the field together with the visible soft-input state makes the keyboard open
        // when the dialog appears.
        binding.editContent.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun dismiss() {
        super.dismiss()
        InputMethodUtils.hideSoftInput(binding.editContent)
    }
}
