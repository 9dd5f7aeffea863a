/*
 * Shows a full-width bottom sheet that reuses the shared chat-control layout to offer one action,
 * deleting a call record, and leaves the actual deletion to the caller's block. The layout's
 * delete row is hidden and its top row is relabelled, so only that row and cancel remain visible.
 */
package com.garrenex.android.ui.main.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.garrenex.android.databinding.PpDialogUserChatControlBinding
import com.garrenex.android.framework.common.base.BaseDialog

/**
 * 删除通话记录的底部弹窗
 */
class CallRecordControlDialog(context: Context, private val block: () -> Unit) :
    BaseDialog(context) {

    private val binding =
        PpDialogUserChatControlBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        val dialogWindow: Window? = this.window
        if (dialogWindow != null) {
            val lp: WindowManager.LayoutParams = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.attributes = lp
        }


        binding.mTVDelete.visibility = View.GONE

        binding.mTVCancel.setOnClickListener {
            dismiss()
        }
        binding.mTVTop.text = "删除通话记录"
        // Dismisses first, then runs block once per tap; cancel only dismisses and never calls
        // block.
        binding.mTVTop.setOnClickListener {
            dismiss()
            block()
        }
    }
}
