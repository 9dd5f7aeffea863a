/*
 * Shows a centered dialog telling the user that their intimacy level with a chat partner is too
 * low to unlock an action. It shows both avatars, the level the message requires and the locked
 * action's text. The message's action code decides which buttons appear and what they do.
 * hasShowGift switches between gift-based and chat-only wording and handlers. Most buttons dismiss
 * the dialog first and then call the PrivateIntimacyLevelNotDialogListener. The gift-send button
 * instead passes the dialog itself to sendGift and leaves it open.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.garrenex.android.databinding.DialogPrivateIntimacyLevelNotBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.getScreenWidth
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.im.messages.HiIntimateLowMessage

/**
 * 私聊密友等级未达到
 */
class PrivateIntimacyLevelNotDialog(
    context: Context,
    avatar: Pair<String, String>,
    currLevel: Int,
    message: HiIntimateLowMessage,
    private val listener: PrivateIntimacyLevelNotDialogListener
) : BaseDialog(context) {

    private val binding = DialogPrivateIntimacyLevelNotBinding.inflate(layoutInflater)

    /**
     * Read once when the dialog is built, so a later change to the gift feature does not affect a
     * dialog that is already shown.
     */
    private val hasShowGift = LoginInfoManager.getInstance().checkShowGiftFeature()

    init {
        setContentView(binding.root)
        window?.apply {
            attributes = attributes.apply {
                // The width is the screen width less dp2px(86). The height follows the content.
                width = getScreenWidth() - dp2px(86)
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }

        binding.imageClose.setOnClickListener {
            dismiss()
        }
        // The pair's first URL goes to the user's own avatar view and the second to the target's
        // avatar view.
        binding.imageMyAvatar.loadUrl(avatar.first)
        binding.imageTargetAvatar.loadUrl(avatar.second)

        // Builds the requirement line from the required level. For example, requireIntimateLevel 3
        // gives "亲密度达到 3级 可以解锁", with the level text carrying a ForegroundColorSpan.
        binding.textIntimateLevel.text = SpannableStringBuilder("亲密度达到 ")
            .append(
                SpannableString(String.format("%d级", message.requireIntimateLevel)).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF3E7B")),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            )
            .append(" 可以解锁")

        // A null actionStr shows as empty text rather than "null".
        binding.textIntimatePermission.text = message.actionStr ?: ""

        when (message.action) {
            // Codes ACTION_START_CALL and ACTION_SEND_NUMBER share one layout. The video button is
            // hidden and the level-1 gift panel is shown, and OK either opens gifting in chat or
            // just closes.
            HiIntimateLowMessage.ACTION_START_CALL, HiIntimateLowMessage.ACTION_SEND_NUMBER -> {
                binding.btNo.isGone = true
                binding.btOk.text = "去提升亲密度"
                binding.llGift.isVisible = true
                // If the gift config is missing, the panel stays visible but keeps its layout
                // defaults and has no send handler.
                showLevel1Gift()
                if (hasShowGift) {
                    binding.textIntimacyUpDesc.text = "私聊、送礼都可以提升亲密度等级哦"
                    binding.btOk.setOnClickListener {
                        dismiss()
                        listener.toImGift()
                    }
                } else {
                    binding.textIntimacyUpDesc.text = "私聊可以提升亲密度等级哦"
                    binding.btOk.setOnClickListener { dismiss() }
                }
            }
            HiIntimateLowMessage.ACTION_SEND_IMAGE -> {
                // With currLevel 0 the video button is hidden. At level 1 or above it is
                // relabelled for a video call.
                if (currLevel < 1) {
                    binding.btNo.isGone = true
                } else {
                    binding.btNo.text = "视频通话"
                }
                binding.llGift.isGone = true

                if (hasShowGift) {
                    binding.textIntimacyUpDesc.text = "私聊、送礼、通话都可以提升亲密度等级哦"
                    binding.btOk.text = "送礼物"
                    binding.btOk.setOnClickListener {
                        dismiss()
                        listener.toImGift()
                    }
                } else {
                    binding.textIntimacyUpDesc.text = "私聊、通话都可以提升亲密度等级哦"
                    binding.btOk.text = "去私聊"
                    binding.btOk.setOnClickListener {
                        dismiss()
                        listener.toIm()
                    }
                }
            }

            else -> {
                // Any other action code hides the whole action row. The button text and handlers
                // set elsewhere are then out of view.
                binding.llAction.isGone = true
            }
        }

        // This is attached after the when for every branch. It can only fire where btNo stays
        // visible, which is ACTION_SEND_IMAGE with currLevel of at least 1.
        binding.btNo.setOnClickListener {
            dismiss()
            listener.toImVideo()
        }
    }

    /**
     * Fills the gift panel from the remote config's initial gift. For example, name "X" with price
     * 10 reads "送个【X】礼物（价值10钻石）可立即升到1级". It returns early, setting nothing, when the config is
     * null.
     */
    private fun showLevel1Gift() {
        val levelUpGiftConfig = NacosManager.getNacosConfig().privateIntimacyInitGiftConfig
        if (levelUpGiftConfig == null) {
            return
        }
        binding.imageGift.loadUrl(levelUpGiftConfig.imgUrl)
        binding.textGiftDesc.text = SpannableStringBuilder(
            "送个【${levelUpGiftConfig.name}】礼物（价值${levelUpGiftConfig.price}钻石）可立即升到"
        )
            .apply {
                append(
                    SpannableString("1级").apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF3E7B")),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                )
            }
        binding.btGiftSend.setOnClickListener {
            // The dialog is not dismissed here. It is handed to the listener together with the
            // config's gift id, so the listener decides when to close it.
            listener.sendGift(this, levelUpGiftConfig.id)
        }
    }

    override fun show() {
        super.show()
    }
}
