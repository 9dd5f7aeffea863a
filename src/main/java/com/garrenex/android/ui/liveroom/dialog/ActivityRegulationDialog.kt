/*
 * Shows a bottom dialog at full width with activity rules text and a consent line, both built from
 * the remote activityRegulationsConfig. Keys found in the content and the url_clicks entries
 * become bold, tinted links that open a web route with their url. Confirm reports true only when
 * the agree box is checked, and cancel reports false. In both cases clickAction runs after
 * dismiss.
 */
package com.garrenex.android.ui.liveroom.dialog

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
import android.view.WindowManager

import com.garrenex.android.databinding.ActivityRegulationDlgBinding
import com.garrenex.android.framework.bean.UrlClick
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.splash.view.ClickSpanNotification
import com.therouter.TheRouter

class ActivityRegulationDialog(context: Context, var dialogTitle: String, private val clickAction: (isConfirm: Boolean) -> Unit) : BaseDialog(context) {

    private val binding = ActivityRegulationDlgBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Back presses and taps outside cannot close the dialog, so only the two buttons end it
        // and call clickAction.
        setCancelable(false)
        // 设置弹窗宽度和位置
        window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
        setCanceledOnTouchOutside(false)
        binding.btOk.setOnClickListener {
            if (binding.cbAgree.isChecked) {
                dismiss()
                clickAction(true)
            } else {
                // With the box unchecked, the dialog stays open and clickAction is not called.
                PromptUtils.showToast("请勾选同意")
            }
        }
        binding.btNo.setOnClickListener {
            dismiss()
            clickAction(false)
        }
        setContent()
    }

    private fun setContent() {
        val activityRegulationsConfig = NacosManager.nacosConfig.activityRegulationsConfig
        binding.textTitle.text = activityRegulationsConfig?.dialog_title

        // 处理内容
        val spannableString = SpannableStringBuilder(activityRegulationsConfig?.content)
        // Maps the start offset of each match to its click entry. A later key that matches at the
        // same offset replaces the earlier one.
        val positions = mutableMapOf<Int, UrlClick>()
        activityRegulationsConfig?.content_clicks?.forEachIndexed { _, urlClick ->
            var index = 0
            // Finds every occurrence. For example, key "ab" in "ab-ab" matches at 0, the search
            // resumes at 2 and matches at 3, and then indexOf returns -1 and the loop ends.
            while (index >= 0) {
                index = activityRegulationsConfig.content!!.indexOf(urlClick.key, index)
                if (index >= 0) {
                    // 添加到 Map
                    positions[index] = urlClick
                    index += urlClick.key.length
                }
            }
        }
        // 根据位置添加点击事件
        for (entry in positions) {
            // The span runs from the start offset to the start plus the key length, with the end
            // exclusive. For example, start 3 with key "ab" covers 3 to 5.
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        TheRouter.build("https://app.example/router/web")
                            .withString("url", entry.value.url)
                            .navigation(context)
                    }

                    // Overrides the default link look with a fixed color, bold text, no underline
                    // and no shadow.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#00DBA8")
                        ds.isFakeBoldText = true
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                },
                entry.key, entry.key + entry.value.key.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.textContent.text = spannableString
        // ClickableSpans receive taps only when a LinkMovementMethod is set.
        binding.textContent.movementMethod = LinkMovementMethod()


        // 处理同意隐私协议
        val mSpans = SpannableStringBuilder().append("我同意")
        // Builds the consent line as a fixed prefix followed by each link text, with a separator
        // between consecutive links and none after the last.
        activityRegulationsConfig?.url_clicks?.forEachIndexed { i, privacy ->
            mSpans.append(getClickSpan(privacy.key, "#00DBA8", object :
                ClickSpanNotification {
                override fun click(widget: View) {
                    TheRouter.build("https://app.example/router/web")
                        .withString("url", privacy.url)
                        .navigation(context)
                }
            }))
            // With three entries, for example, the separator is appended after indices 0 and 1
            // only.
            if (i < activityRegulationsConfig.url_clicks!!.size - 1) {
                mSpans.append("和")
            }
        }
        binding.textPrivacy.text = mSpans
        binding.textPrivacy.movementMethod = LinkMovementMethod()
    }


    /**
     * Wraps the whole message in one clickable span drawn in the given hex color, bold and without
     * underline, and passes taps to clickSpanNotification.
     */
    private fun getClickSpan(
        message: String,
        color: String,
        clickSpanNotification: ClickSpanNotification
    ): SpannableString {
        val ss = SpannableString(message)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickSpanNotification.click(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Color.parseColor throws IllegalArgumentException on a malformed color string.
                ds.color = Color.parseColor(color)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }
}
