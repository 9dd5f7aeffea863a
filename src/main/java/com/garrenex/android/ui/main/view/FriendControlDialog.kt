/*
 * Full-width bottom sheet offering a single unfollow action. It reuses the shared chat-control
 * layout, hides the delete row and relabels the top row, leaving only that row and cancel. The
 * dialog only confirms the choice; the unfollow itself is whatever the caller passes as block.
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
 * 取消关注的底部弹窗
 */
class FriendControlDialog(context: Context, private val block: () -> Unit) : BaseDialog(context) {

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
        binding.mTVTop.text = "取消关注"
        // Closes the dialog before running block, so block runs after dismiss and once per tap;
        // cancel never calls it.
        binding.mTVTop.setOnClickListener {
            dismiss()
            block()
        }
    }
}
