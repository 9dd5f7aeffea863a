/*
 * Shows a two-button consent dialog whose title and button labels are fixed when it is built and
 * whose body text is supplied afterwards. Either button first dismisses the dialog and then
 * reports the choice to clickAction: true for btOk and false for btNo.
 */
package com.garrenex.android.ui.login.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import com.garrenex.android.databinding.DialogPrivacyBinding
import com.garrenex.android.framework.common.base.BaseDialog

class AgreePrivacyDialog(
    context: Context,
    private val clickAction: (Boolean) -> Unit,
) : BaseDialog(context) {
    private val binding = DialogPrivacyBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        binding.btOk.setOnClickListener {
            dismiss()
            clickAction.invoke(true)
        }
        binding.btNo.setOnClickListener {
            dismiss()
            clickAction.invoke(false)
        }

        binding.textTitle.text = "温馨提示"
        binding.btOk.text = "同意并继续"
        binding.btNo.text = "不同意"
    }

    /**
     * Returns this so the call can be chained before showing the dialog. LinkMovementMethod is
     * what lets clickable spans in the body text respond to taps.
     */
    fun setContent(content: SpannableStringBuilder): AgreePrivacyDialog {
        binding.textContent.text = content
        binding.textContent.movementMethod = LinkMovementMethod()
        return this
    }
}
