/*
 * Bottom bar of a live room that pairs a tappable text entry with a hidden edit row and several
 * action buttons. Every tap is forwarded to the assignable listener, so nothing happens until a
 * listener is set. switchEditInput shows or hides the edit row and keyboard and records the user
 * being @-mentioned. That stored mention is later sent with the message text.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.garrenex.android.databinding.LayoutMatchMakingBottomInputBinding
import com.garrenex.android.framework.repo.image.setUnreadCount
import com.garrenex.android.framework.utils.KeyboardUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener

import io.rong.imlib.model.UserInfo

/**
 * 嗨聊房房间底部输入控制布局
 *
 */
class MatchMakingBottomInputLayout : FrameLayout {

    /**
     * Inflating with this as parent attaches the layout's views to this FrameLayout.
     */
    private val binding: LayoutMatchMakingBottomInputBinding = LayoutMatchMakingBottomInputBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only by switchEditInput and passed along with every sent message.
     */
    private var editMentionUserInfo: UserInfo? = null // 编辑框中 @信息

    var listener: MatchmakingControlListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        // 点击了消息输入框
        binding.textMessageInput.setOnClickListener {
            // 显示编辑框
            switchEditInput(true, null)
        }

        // 消息发送点击
        binding.textSendAction.setOnClickListener {
            // Whitespace is trimmed before the check, so "  hi " is sent as "hi" and a blank entry
            // only shows a toast.
            val textContent = binding.editTextInput.text.toString().trim()
            if (textContent.isEmpty()) {
                PromptUtils.showToast("输入内容不能为空")
            } else {
                // The box is cleared before the listener runs, while the edit row and keyboard
                // stay open.
                binding.editTextInput.text.clear()
                listener?.sendFeedText(textContent, editMentionUserInfo)
            }
        }

        // @关闭点击
        binding.imageMentionClose.setOnClickListener {
            // Hides the mention name and close icon and drops the stored mention user, so the
            // next line goes out without the @.
            editMentionUserInfo = null
            binding.textMentionName.setText("")
            binding.textMentionName.visibility = GONE
            binding.imageMentionClose.visibility = GONE
        }

        // 礼物按钮点击
        binding.imageGiftSend.setOnDebouncingClickListener {
            listener?.showGiftDefaultDialog()
        }

        // 消息入口
        binding.flMessage.setOnDebouncingClickListener {
            listener?.toImList()
        }

        // 分享入口
        binding.imageShare.setOnDebouncingClickListener {
            listener?.shareRoom()
        }

        // 更多
        binding.imageMore.setOnDebouncingClickListener {
            listener?.clickMoreAction()
        }
    }

    /**
     * 切换编辑框状态
     */
    fun switchEditInput(show: Boolean, mentionUserInfo: UserInfo?) {
        // Stored on hide as well, so hiding with null also drops any earlier mention.
        editMentionUserInfo = mentionUserInfo
        if (show) {
            binding.llEditState.visibility = View.VISIBLE
            if (mentionUserInfo == null) {
                binding.textMentionName.visibility = View.GONE
                binding.imageMentionClose.visibility = View.GONE
            } else {
                binding.textMentionName.visibility = View.VISIBLE
                binding.imageMentionClose.visibility = View.VISIBLE
                // Falls back to the user id when the name is null.
                binding.textMentionName.text = (mentionUserInfo.name ?: mentionUserInfo.userId)
            }
            // Keyboard visibility follows the edit row, so both appear and disappear together.
            KeyboardUtils.showSoftInput(binding.editTextInput)
        } else {
            binding.llEditState.visibility = View.GONE
            KeyboardUtils.hideSoftInput(binding.editTextInput)
        }
    }

    /**
     * 设置消息入口角标
     */
    fun setUnreadCount(unreadMessageCount: Int) {
        // Delegates to the setUnreadCount extension on the badge view, which decides how the count
        // is shown.
        binding.textUnread.setUnreadCount(unreadMessageCount)
    }
}
