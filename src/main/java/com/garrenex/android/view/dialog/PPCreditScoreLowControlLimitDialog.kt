/*
 * Shows a full-screen dialog built from an ErrorObject passed in through the fragment arguments.
 * newInstance stores the object, the lazy data property reads it back, and onViewCreated fills the
 * views through setData and wires the click handlers. The ErrorObject type decides between a
 * two-button layout and a single-acknowledge layout. The confirm button's action is then chosen by
 * comparing the label it shows. onResume applies the window gravity, dimming, transparency and
 * full-screen size each time the dialog comes to the foreground.
 */
package com.garrenex.android.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogPpCreditScoreBanBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.ErrorObject
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.ui.live.CallingActivity
import com.therouter.TheRouter

class PPCreditScoreLowControlLimitDialog : BaseDialogFragment() {

    companion object {

        /**
         * Argument key shared by newInstance, which writes it, and the lazy data property, which
         * reads it; both must use the same key.
         */
        private const val DATA_TAG = "data_tag"

        @JvmStatic
        fun newInstance(data: ErrorObject): PPCreditScoreLowControlLimitDialog {
            // The value is read back with getParcelable, so ErrorObject is expected to be
            // Parcelable.
            val bundle = bundleOf(DATA_TAG to data)
            val dialog = PPCreditScoreLowControlLimitDialog()
            // Passing the data through arguments keeps it available when the fragment is
            // recreated.
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Set in onCreateView; every access uses safe calls, so nothing happens while no view exists.
     */
    private var viewBinding: DialogPpCreditScoreBanBinding? = null
    /**
     * Resolved on first use in onViewCreated; it is null when the arguments are missing or hold no
     * ErrorObject.
     */
    private val data: ErrorObject? by lazy {
        arguments?.getParcelable(DATA_TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogPpCreditScoreBanBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without data the views stay unfilled and no listener is attached, so even the close
        // button does nothing.
        val oj = data ?: return
        setData(oj)
        viewBinding?.flRoot?.setOnClickListener {
            closeDlg()
        }
        viewBinding?.tevClose?.setOnClickListener {
            closeDlg()
        }
        viewBinding?.tevConfigure?.setOnClickListener {
            // The label written by setData selects the action: type "0"'s label opens the credit
            // score H5 route and then dismisses, while any other label, including type "1"'s, only
            // dismisses.
            val configure = viewBinding?.tevConfigure?.text
            if (configure == "提升信用分") {
                TheRouter.build(RoutePath.H5.SOCIAL_CREDIT_SCORE_INFO).navigation(context)
                closeDlg()
            } else {
                closeDlg()
            }
        }
    }

    /**
     * All three listeners route through this method to dismiss the dialog.
     */
    fun closeDlg() {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    /**
     * A type other than "0" or "1" leaves both buttons with their layout defaults; only the title
     * and body are set.
     */
    private fun setData(oj: ErrorObject) {
        oj.also {
            if (it.type == "0") {
                viewBinding?.tevClose?.isVisible = true
                viewBinding?.tevConfigure?.isVisible = true
                viewBinding?.tevClose?.text = "关闭"
                viewBinding?.tevConfigure?.text = "提升信用分"
            } else if (it.type == "1") {
                viewBinding?.tevClose?.isVisible = false
                viewBinding?.tevConfigure?.isVisible = true
                viewBinding?.tevClose?.text = ""
                viewBinding?.tevConfigure?.text = "我知道了"
            }
            // Only a null title gets the default text; an empty title is shown as-is.
            val title1 = it.title?: "功能被限制"
            viewBinding?.textTitle?.text = title1
            val reason1 = it.reason
            // A null or empty reason clears the body.
            if (reason1.isNullOrEmpty()) {
                viewBinding?.textBanContent?.text = ""
            } else {
                viewBinding?.textBanContent?.let { view ->
                    view.text = Html.fromHtml(reason1)
                    view.movementMethod = ScrollingMovementMethod.getInstance()
                }

            }
        }


    }

    private fun closeActivity() {
        // Only a CallingActivity host is finished; any other host is left running.
        activity?.also {
            if (it is CallingActivity) {
                it.finish()
            }
        }
    }

    private fun setWindowAttr() {
        // The dialog is null until it has been created, so the safe call skips this step in that
        // case.
        dialog?.window?.apply {
            this.setGravity(Gravity.CENTER)
            this.setWindowAnimations(R.style.AnimationDialog) //此处设置的就是dialog的动画了
            setDimAmount(0.5f)
            // The transparent background and the MATCH_PARENT size let the layout fill the screen
            // over a half-strength dim.
            setBackgroundDrawable(ColorDrawable(0))
            //设置dialog全屏显示
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

}
