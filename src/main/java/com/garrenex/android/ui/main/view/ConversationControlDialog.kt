/*
 * Bottom sheet of actions on a single IM conversation: pin or unpin it, and remove it, both done
 * through IMCenter. The pin row's label is chosen once in init from conversation.isTop. Each tap
 * starts an asynchronous call whose callback shows a toast where needed and then dismisses the
 * dialog, on success and error alike. The conversation object is never updated here, so its isTop
 * keeps the state from before the tap.
 */
package com.garrenex.android.ui.main.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.garrenex.android.databinding.PpDialogUserChatControlBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.PromptUtils
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ConversationControlDialog(context: Context, private val conversation: Conversation) :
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
        if (conversation.isTop) {
            binding.mTVTop.text = "取消置顶"
        } else {
            binding.mTVTop.text = "置顶"
        }
        binding.mTVCancel.setOnClickListener {
            dismiss()
        }
        binding.mTVDelete.setOnClickListener {
            removeConversation()
        }
        binding.mTVTop.setOnClickListener {
            updateConversationTop()
        }
    }

    private fun updateConversationTop() {
        val targetId = conversation.targetId
        // Requests the opposite of the current state: an isTop of true asks to unpin, and false
        // asks to pin.
        val top = !conversation.isTop
        IMCenter.getInstance().setConversationToTop(
            conversation.conversationType,
            targetId,
            top,
            false,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                    // A null or false result counts as failure, the same as onError.
                    if (value != true) {
                        showTopError()
                    }
                    dismiss()
                }

                override fun onError(error: RongIMClient.ErrorCode?) {
                    showTopError()
                    dismiss()
                }
            }
        )
    }

    /**
     * Picks the message from the unchanged isTop, so a failed attempt to pin an unpinned
     * conversation shows the pin-failed text.
     */
    private fun showTopError() {
        if (conversation.isTop) {
            PromptUtils.showToast("取消置顶失败")
        } else {
            PromptUtils.showToast("置顶失败")
        }
    }

    private fun removeConversation() {
        IMCenter.getInstance().removeConversation(
            conversation.conversationType,
            conversation.targetId,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                    // Only an explicit true is reported as success; null or false shows the
                    // failure toast.
                    if (value == true) {
                        PromptUtils.showToast("删除会话成功")
                    } else {
                        PromptUtils.showToast("删除会话失败")
                    }
                    dismiss()
                }

                override fun onError(error: RongIMClient.ErrorCode?) {
                    PromptUtils.showToast("删除会话失败")
                    dismiss()
                }
            }
        )
    }
}
