/*
 * Modal tip dialog with two buttons that shows the given text and reports the user's choice to
 * clickAction as CANCEL or CONFIGURE.
 */
package com.garrenex.android.ui.settings.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.ViewGroup
import com.garrenex.android.databinding.PermisstionRequestTipsDlgBinding
import com.garrenex.android.framework.common.base.BaseDialog

class PermissionRequestTipsDialog(
    context: Context, var tip: String,
    private val clickAction: (Int) -> Unit
) : BaseDialog(context) {
    private val binding = PermisstionRequestTipsDlgBinding.inflate(layoutInflater)

    /**
     * The empty body stops the back key from closing the dialog; outside touches are also
     * disabled, so only the two buttons can dismiss it.
     */
    override fun onBackPressed() {

    }

    init {
        setContentView(binding.root)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false)
        binding.tevLeft.setOnClickListener {
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // dialog or screen does so after this one is gone.
            dismiss()
            clickAction.invoke(CANCEL)
        }
        binding.tevRight.setOnClickListener {

            dismiss()
            clickAction.invoke(CONFIGURE)
        }
        binding.mTVContent.text = tip
    }

    fun setContent(content: SpannableStringBuilder):PermissionRequestTipsDialog {
        return this
    }

    companion object {
        /**
         * Callers only need the two codes to be distinct when they compare the callback argument.
         */
        val CANCEL = 0x1000
        val CONFIGURE = 0x1000+1
    }


}
