/*
 * Shows a follow-up agreement dialog that cannot be cancelled and uses the same layout as
 * PrivacyDialog. It has a fixed title asking for agreement and body text that offers the two
 * agreement links again. setContent runs from init and builds that text with getClickSpan.
 * getClickSpan wraps each title in a bold, non-underlined ClickableSpan that opens the matching
 * agreement through toActionView. Both buttons dismiss the dialog before passing the choice, true
 * or false, to clickAction, and the dialog sets no window size of its own.
 */
package com.garrenex.android.ui.splash.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.garrenex.android.databinding.DialogPrivacyBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.toActionView

/**
 * 弹框
 */
class PrivacySecondDialog(context: Context, private val clickAction: (Boolean) -> Unit) :
    BaseDialog(context) {


    private val binding = DialogPrivacyBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCancelable(false)
        // Back key and outside taps are ignored, so only the two buttons let the user leave.
        setCanceledOnTouchOutside(false)

        binding.btOk.setOnClickListener {
            dismiss()
            // Dismiss comes first, so the dialog is gone before the caller acts on true.
            clickAction(true)
        }

        binding.btNo.setOnClickListener {
            dismiss()
            clickAction(false)
        }

        setContent()
    }

    private fun setContent() {
        // The title is set in code, since this dialog shares its layout with PrivacyDialog.
        binding.textTitle.text = "您需要同意本隐私政策和用户协议，才能继续使用本APP"

        val builder = SpannableStringBuilder()
            .append("您可以再次查看")
            .append(getClickSpan("《用户协议》",
                "#333333", object : ClickSpanNotification {
                    override fun click(widget: View) {
                        toActionView(
                            widget.context,
                            RoutePath.Agreement.USER_AGREE_URL.second
                        )
                    }
                }))
            .append("和")
            .append(getClickSpan("《隐私政策》",
                "#333333", object : ClickSpanNotification {
                    override fun click(widget: View) {
                        toActionView(
                            widget.context,
                            RoutePath.Agreement.PRIVACY_AGREE_URL.second
                        )
                    }
                }))

        binding.textContent.text = builder
        // This is needed for taps on the text to reach the ClickableSpan onClick calls.
        binding.textContent.movementMethod = LinkMovementMethod()
    }

    private fun getClickSpan(
        message: String, fontColor: String,
        clickSpanNotification: ClickSpanNotification
    ): SpannableString {
        val spannableString = SpannableString(message)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickSpanNotification.click(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //修改样式
                ds.color = Color.parseColor(fontColor)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        // The span covers the full title, so a tap anywhere on it fires the callback.
        spannableString.setSpan(
            clickableSpan,
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

}
