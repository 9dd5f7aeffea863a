/*
 * Asks the user to confirm pinning the private chat with a target user to the top of the RongIM
 * conversation list. The constructor does all the setup, including the content view, window size,
 * text, avatar and listeners, so the dialog is ready to show once it is built.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.garrenex.android.databinding.DialogPrivateFriendTopBinding
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.getScreenWidth
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRongId
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

class PrivateFriendTopTipsDialog(context: Context, targetUser: TFCurrentUserData) :
    BaseDialog(context) {
    private val binding = DialogPrivateFriendTopBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.apply {
            attributes = attributes.apply {
                // Width is the screen width minus 86dp; for example, a 1080px screen at 3x density
                // gives 1080 − 258 = 822px.
                width = getScreenWidth() - dp2px(86)
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }
        binding.imageClose.setOnClickListener { dismiss() }
        // A null nickname shows as empty quotes.
        binding.textIntimateLevel.text =
            "将与“${targetUser.nickName ?: ""}”的聊天会话置顶\n可以及时关注并回复TA的消息哦~"
        binding.imageTargetAvatar.loadUrl(targetUser.pic)
        binding.btOk.setOnClickListener {
            // If the converted id is null or empty, nothing is pinned and no toast appears, but
            // the dialog still closes.
            targetUser.id.toRongId()?.let {
                if (it.isNotEmpty()) {
                    // No callback is passed, so the toast appears as soon as the request is
                    // issued, not after it succeeds.
                    RongIM.getInstance().setConversationToTop(
                        Conversation.ConversationType.PRIVATE,
                        it,
                        true,
                        true,
                        null
                    )
                    PromptUtils.showToast("置顶成功")
                }
            }
            dismiss()
        }
    }


}
