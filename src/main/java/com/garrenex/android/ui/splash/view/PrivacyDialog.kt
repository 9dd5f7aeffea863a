/*
 * Shows an agreement dialog that cannot be cancelled and is sized from the screen. Its body text
 * holds two clickable agreement titles between plain passages. The text is built once in init
 * through setContent. setContent calls getClickSpan to wrap each title in a bold, non-underlined
 * ClickableSpan, and that span passes taps to a ClickSpanNotification that opens the matching
 * agreement through toActionView. Both buttons dismiss the dialog and then report the choice to
 * clickAction: true for agree, false for refuse.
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
import android.view.Gravity
import android.view.View
import com.garrenex.android.databinding.DialogPrivacyBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.screenHeight
import com.garrenex.android.framework.utils.screenWidth
import com.garrenex.android.framework.utils.toActionView

/**
 * 弹框
 */
class PrivacyDialog(context: Context, private val clickAction: (Boolean) -> Unit) :
    BaseDialog(context) {

    /**
     * Property initializers run before the init block below, so init can already use the binding.
     */
    private val binding = DialogPrivacyBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Back key and outside taps do not close the dialog, so the user has to pick one of the
        // two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            val attributes = it.attributes
            // Width and height are the screen size minus fixed margins. For example, if dp2px(70)
            // gives 210 on a 1080-px wide screen, the width is 870.
            attributes.width = screenWidth - dp2px(70)
            attributes.height = screenHeight - dp2px(200)
            attributes.gravity = Gravity.CENTER
            // The changed attributes are assigned back to the window so it applies them.
            it.attributes = attributes
        }

        binding.btOk.setOnClickListener {
            dismiss()
            // Dismiss runs first, so the dialog is closed before the caller acts on the answer.
            clickAction(true)
        }

        binding.btNo.setOnClickListener {
            dismiss()
            clickAction(false)
        }

        setContent()
    }

    private fun setContent() {
        val builder = SpannableStringBuilder()
            .append("感谢您使用此APP，欢迎您点击查看")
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
            .append("，如您同意，请点击“同意”并接受我们的服务，感谢您的信任！" +
                    "我们非常重视隐私和个人信息保护。在您使用的过程中，我们可能会对您部分个人信息进行收集、使用和共享。\n" +
                    "1、为保障平台安全和运营安全，我们会申请您的设备信息、日志信息、IMEI、IMSI、应用安装列表、Android ID、IP、设备序列号、OAID等用于平台安全风控。在您同意《隐私政策》后，OpenInstall SDK会在获取安装或唤醒参数时读取剪贴板内容并解析口令，用于实现App传参、提升H5渠道统计数据还原精度。\n" +
                    "2、在您使用上传、分享、语音等服务时，我们需要获取您设备的摄像头、麦克风、相册、地理位置、存储空间、传感器等权限，以上敏感权限均不会默认或强制开启收集信息。\n" +
                    "3、未经您同意，我们不会出售或出租您的任何信息。您可以访问、更正、删除个人信息，我们也提供账号注销、投诉方式。\n" +
                    "4、为确保您能及时收到应用聊天消息，防止消息丢失，我们需要应用能自启动功能，请知悉。")

        binding.textContent.text = builder
        // Without a LinkMovementMethod the spans are drawn, but taps on them never reach onClick.
        binding.textContent.movementMethod = LinkMovementMethod()
    }

    private fun getClickSpan(
        message: String,
        fontColor: String,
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
                // These lines undo the underline and link colour that the super call applied.
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        // The span covers the whole title, from 0 to its length. The exclusive ends stop the
        // neighbouring appended text from joining it.
        spannableString.setSpan(
            clickableSpan,
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

}
