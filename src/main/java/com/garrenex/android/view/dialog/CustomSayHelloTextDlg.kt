/*
 * Bottom, full-width dialog for editing a custom greeting. show() prefills the field from content,
 * wires OK and cancel, and keeps a length counter. It then focuses the field so the always-visible
 * soft-input mode raises the keyboard. OK closes the dialog and then passes the typed text to
 * clickAction.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.garrenex.android.databinding.CustomSayHelloTextDialogBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.PromptUtils

class CustomSayHelloTextDlg(context: Context,
                            private val content: String?,
                            private val clickAction:(String) -> Unit): BaseDialog(context) {

    private val binding = CustomSayHelloTextDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.setGravity(Gravity.BOTTOM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun initUIStyle() {
        // A null content leaves the field as the layout sets it.
        content?.let { binding.inputEdit.setText(it) }
        binding.okBtn.setOnClickListener {
            // Only a completely empty field is rejected; the text is passed on exactly as typed,
            // without trimming.
            if (binding.inputEdit.text.toString().isEmpty()) {
                PromptUtils.showToast("请输入招呼")
            } else {
                dismiss()
                clickAction(binding.inputEdit.text.toString())
            }
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        binding.inputEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length out of 50, or 0 for a null Editable. This watcher only
                // updates the label and does not limit input.
                binding.count.text = "${s?.toString()?.length ?: 0}/50"
            }

        })

    }

    override fun show() {
        super.show()
        initUIStyle()
        binding.inputEdit.requestFocus()
    }
}
