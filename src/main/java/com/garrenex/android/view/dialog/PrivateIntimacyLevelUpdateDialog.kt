/*
 * Shows a centered dialog announcing that the private-chat intimacy level has risen. It fills the
 * avatars, new level, slogan and current intimacy value from an IntimateLevelUpMessage carried in
 * the chat message. With autoDismiss, a main-thread handler closes the dialog after two seconds.
 * The dismiss override clears that handler, so a manual close also cancels the pending timer.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.WindowManager
import com.garrenex.android.databinding.DialogPrivateIntimacyUpdateBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.getScreenWidth
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.im.messages.IntimateLevelUpMessage
import io.rong.imlib.model.Message

/**
 * 私聊亲密度等级升级
 */
class PrivateIntimacyLevelUpdateDialog(
    context: Context,
    message: Message,
    autoDismiss: Boolean
) : BaseDialog(context) {

    private val binding = DialogPrivateIntimacyUpdateBinding.inflate(layoutInflater)
    /**
     * This handler belongs to this dialog, so clearing all its callbacks affects only this
     * dialog's timer.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        setContentView(binding.root)

        window?.apply {
            attributes = attributes.apply {
                width = getScreenWidth() - dp2px(86)
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }

        (message.content as? IntimateLevelUpMessage)
            ?.let { msg ->
                val myAvatar = msg.pic?.get(LoginInfoManager.loginId().toString())
                // Avatars come from the message's pic map. The user's own avatar is keyed by the
                // login id string, and the target's by targetId converted with toAppId. A null map
                // or missing key passes null to loadUrl.
                val targetAvatar = msg.pic?.get(message.targetId.toAppId()?.toString())

                binding.imageMyAvatar.loadUrl(myAvatar)
                binding.imageTargetAvatar.loadUrl(targetAvatar)
                // For example, newLevel 4 gives "恭喜密友等级提升至4级".
                binding.textIntimacyText.text = String.format("恭喜密友等级提升至%d级", msg.newLevel)
                binding.textSlogan.text = msg.desc

                // Combines the value and its unit in different sizes. For example, currIntimateVal
                // 520 shows "520" at 28dp and "℃" at 14dp, because the true flag makes
                // AbsoluteSizeSpan use dip units.
                val value = SpannableStringBuilder()
                value.append(SpannableString(msg.currIntimateVal.toString()).apply {
                    setSpan(AbsoluteSizeSpan(28, true), 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                })
                value.append(SpannableString("℃").apply {
                    setSpan(AbsoluteSizeSpan(14, true), 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                })
                binding.textIntimacyValue.text = value
            }

        binding.imageClose.setOnClickListener {
            dismiss()
        }

        // 1000 * 2 is a 2000 ms delay before the automatic close.
        if (autoDismiss) {
            mainHandler.postDelayed({
                dismiss()
            }, 1000 * 2)
        }
    }

    override fun dismiss() {
        // Passing null removes every pending callback on this handler, so the delayed dismiss
        // cannot run again after the dialog is closed.
        mainHandler.removeCallbacksAndMessages(null)
        super.dismiss()
    }
}
