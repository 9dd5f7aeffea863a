/*
 * Shows the live-stream rules as a bottom dialog that cannot be cancelled. The title and body come
 * from remote configuration, and configured keywords in the body become tappable links. The
 * confirm and decline buttons each dismiss the dialog first and then report true or false to
 * clickAction. During construction, the dialog sets its content, window and listeners, fills in
 * the text and starts a countdown that keeps confirm disabled for about five seconds. The
 * overridden dismiss stops that countdown on every close path.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.garrenex.android.databinding.LiveRegulationDlgBinding
import com.garrenex.android.framework.bean.UrlClick
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.manager.NacosManager
import com.therouter.TheRouter

/**
 * 开播须知
 * @property dialogTitle String
 * @property clickAction Function1<Boolean, Unit>
 * @property timer CountDownTimer?
 * @property binding LiveRegulationDlgBinding
 */
class LiveRegulationDialog(context: Context, var dialogTitle: String, private val clickAction: (Boolean) -> Unit) :
    BaseDialog(context) {


    private var timer: CountDownTimer? = null
    /**
     * Inflated during construction from the dialog's own inflater, so the views exist before init
     * runs.
     */
    private val binding = LiveRegulationDlgBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Neither the back key nor an outside touch closes the dialog; only the two buttons do.
        setCancelable(false)
        window?.let {
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
        setCanceledOnTouchOutside(false)
        binding.btOk.setOnClickListener {
            // Dismissing first cancels the timer before the caller's callback runs.
            dismiss()
            clickAction(true)
        }
        binding.btNo.setOnClickListener {
            dismiss()
            clickAction(false)
        }
        setContent()
        startTimer()
    }

    override fun dismiss() {
        super.dismiss()
        timer?.cancel()
    }

    private fun startTimer() {
        // Cancels any earlier countdown so that only one timer drives the button label.
        timer?.cancel()
        // The extra 100 ms makes the first tick read 5 rather than 4 under integer division
        // (5100/1000 = 5), so the label counts roughly 5, 4, 3, 2, 1 before onFinish.
        timer = object : CountDownTimer(5100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btOk.text = "确定(${millisUntilFinished / 1000})"
            }

            override fun onFinish() {
                binding.btOk.isEnabled = true
                binding.btOk.isClickable = true
                binding.btOk.text = "确定"
            }
        }
        // Confirm stays disabled until onFinish re-enables it.
        binding.btOk.isEnabled = false
        binding.btOk.isClickable = false
        timer?.start()
    }

    private fun setContent() {
        val openLiveRegulationsConfig = NacosManager.getNacosConfig().getOpenLiveRegulationsConfig()
        binding.textTitle.text = openLiveRegulationsConfig?.dialog_title

        val spannableString = SpannableStringBuilder(openLiveRegulationsConfig?.content)
        // Keyed by start offset, so every occurrence gets its own span; if two keywords start at
        // the same offset, the later keyword in the list wins.
        val indexMap = mutableMapOf<Int, UrlClick>()
        openLiveRegulationsConfig?.content_clicks?.forEachIndexed { index, urlClick ->
            var existIndex = 0
            // Searches from existIndex, records each hit and skips past it, and stops when indexOf
            // returns -1; for example, content "a rules b rules" with key "rules" yields offsets 2
            // and 10.
            while (existIndex >= 0) {
                existIndex = openLiveRegulationsConfig.content!!.indexOf(urlClick.key, existIndex)
                if (existIndex >= 0) {
                    indexMap[existIndex] = urlClick
                    existIndex += urlClick.key.length
                }
            }
        }
        for (entry in indexMap.entries) {
            // Each span covers exactly the keyword's text; a tap opens the web route with that
            // keyword's url.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    TheRouter.build("https://router-host.example/router/web")
                        .withString("url", entry.value.url)
                        .navigation(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Shows links in the fixed green color, bold, with no underline or shadow.
                    ds.color = Color.parseColor("#00DBA8")
                    ds.apply {
                        isFakeBoldText = true
                        isUnderlineText = false //不要下划线
                        clearShadowLayer() //清除文字的阴影
                    }
                }
            }, entry.key, entry.key + entry.value.key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.textContent.text = spannableString
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        binding.textContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
