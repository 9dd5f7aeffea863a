/*
 * Centred dialog, which a touch outside cannot close, shown after a room is opened. It displays
 * and copies the room ID, links to the chat room agreement, and reports the left or right button
 * through clickAction. Views are filled and listeners set in show() rather than the constructor,
 * so each show refreshes them from data.
 */
package com.garrenex.android.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.garrenex.android.databinding.CreateAndJoinRoomDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.OpenRoomResult
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.PromptUtils
import com.therouter.TheRouter

class CreateAndJoinRoomDialog(context: Context,
                              private val data: OpenRoomResult?,
                              private val clickAction:(Int, Any?) -> Unit): BaseDialog(context) {

    companion object {
        /**
         * LEFT_BTN is 4096 and RIGHT_BTN is 4097; clickAction receives one of them as its first
         * argument.
         */
        val LEFT_BTN = 1 shl 12
        val RIGHT_BTN = LEFT_BTN + 1
    }


    private val binding = CreateAndJoinRoomDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
    }

    private fun initViews() {
        data?.let {
            // When data is null, the room ID text keeps its layout default.
            binding.roomId.text = "房间ID：${it.data?.roomId}"
        }
        binding.copyRoomId.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is the whole label, prefix included, not the bare ID.
            val clip = ClipData.newPlainText("label1", binding.roomId.text.toString())
            clipboard.setPrimaryClip(clip)
            PromptUtils.showToast("复制成功")
        }

        binding.chatroomProtocol.setOnClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_AGREE_URL))
                .navigation(context)
        }

        binding.check.setOnClickListener {
            binding.check.isChecked = binding.check.isChecked.not()
        }

        // Both buttons dismiss before calling clickAction; the left button passes null as the
        // second argument.
        binding.btnLeft.setOnClickListener {
            dismiss()
            clickAction(LEFT_BTN, null)
        }
        binding.btnRight.setOnClickListener {
            // The right button proceeds only when the agreement box is checked, and then passes
            // true. Otherwise a toast asks the user to agree first and the dialog stays open.
            if (binding.check.isChecked) {
                dismiss()
                clickAction(RIGHT_BTN, binding.check.isChecked)
            } else PromptUtils.showToast("请先阅读知悉并同意《聊天室使用协议》")
        }
    }

    override fun show() {
        super.show()
        initViews()
    }
}
