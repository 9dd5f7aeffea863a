/*
 * Shows a full-screen notice telling the user their login is banned, built from an ErrorObject
 * passed in the fragment arguments. newInstance stores the object. onViewCreated reads it lazily,
 * writes the ban text and end time, and wires the rule link, the closing taps and the
 * customer-service button. Window layout is applied in onResume.
 */
package com.garrenex.android.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogPpBanBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.ErrorObject
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.therouter.TheRouter

class PPBanTipsDialog : BaseDialogFragment() {

    companion object {
        private const val DATA_TAG = "data_tag"
        @JvmStatic
        fun newInstance(data: ErrorObject): PPBanTipsDialog {
            return PPBanTipsDialog().apply {
                // The ErrorObject goes into the bundle as a Parcelable and is read back under the
                // same key by the lazy data property.
                arguments = bundleOf(DATA_TAG to data)
            }
        }
    }

    private var viewBinding: DialogPpBanBinding? = null
    private val data: ErrorObject? by lazy {
        // Evaluated once on first use; it is null when the arguments are missing or hold no
        // ErrorObject.
        arguments?.getParcelable<ErrorObject>(DATA_TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogPpBanBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without data, no text is filled and no click listeners are attached.
        data ?: return
        setData(data!!)
        viewBinding?.textBanRule?.setOnClickListener {// 封停原因
            TheRouter
                .build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.BAN_EXPLAIN_URL))
                .navigation(it.context)
        }
        // The root fills the whole window, so a tap anywhere that no child handles closes the
        // dialog.
        viewBinding?.flRoot?.setOnClickListener {
            dismiss()
        }
        viewBinding?.tevConfirm?.setOnClickListener {
            dismiss()
        }
        // Taps within 800 ms are collapsed into one, and nothing happens when there is no IM token
        // to open the service chat with.
        viewBinding?.tevContactKefu?.setOnDebouncingClickListener(800) {
            val imToken = data?.rongCloudToken
            if (imToken.isNullOrEmpty()) return@setOnDebouncingClickListener
            CsManager.getInstance().banToCS(it.context, imToken)
        }
    }

    private fun setData(oj: ErrorObject) {
        val content = oj.logs.let {
            // With no log entries, one sentence is built from the object's own type, reason and
            // explain.
            if (it.isNullOrEmpty()){
                return@let "经检测，您涉嫌${oj.type}违规，${oj.reason}:${oj.explain}。限制登录期间内，无法登录漫音直播社交平台。"
            }else{
                // Each log entry adds "type违规，reason:explain。", so two entries read "经检测，您涉嫌
                // A违规，r1:e1。B违规，r2:e2。" before the closing sentence.
                val sb = StringBuilder("经检测，您涉嫌 ")
                it.forEach { log->
                    sb.append(log.type).append("违规，")
                        .append(log.reason).append(":")
                        .append(log.explain).append("。")
                }
                sb.append("限制登录期间内，无法登录漫音直播平台。")
                return@let sb
            }
        }
        viewBinding?.textBanContent?.text = content.toString()
        // Lets a long list of violations scroll inside the text view.
        viewBinding?.textBanContent?.movementMethod = ScrollingMovementMethod.getInstance()
        viewBinding?.textBanRule?.text = Html.fromHtml("<u>《漫音直播违规处罚制度》</u>")
        // A null end time prints the label with nothing after it.
        viewBinding?.textBanTimeUntil?.text = String.format("封禁结束时间至：%s",oj.bannedEndTime?:"")

    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the window stays full-screen, centered and half-dimmed.
        setWindowAttr()
    }

    private fun setWindowAttr() {
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.AnimationDialog)
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
