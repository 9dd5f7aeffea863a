/*
 * A confirm-or-cancel dialog that reports the user's choice through clickAction using the codes
 * below. Both buttons dismiss the dialog before calling back. A back press runs the base handling
 * first and then reports CANCEL.
 */
package com.garrenex.android.ui.newuserguide.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.garrenex.android.databinding.GuideRealPersonAuthDlgBinding
import com.garrenex.android.framework.common.base.BaseDialog

class GuideRealPersonAuthTipsDialog(context: Context, private val clickAction: (Int) -> Unit) :
  BaseDialog(context) {

  private val binding = GuideRealPersonAuthDlgBinding.inflate(layoutInflater)

  /**
   * Result codes passed to clickAction. A caller tells the configure button from cancel and back
   * by comparing against these.
   */
  companion object {
    const val OPEN_PRIVILEGE = 0x0000_0100
    const val CANCEL = 0x0000_0101
  }

  init {
    setContentView(binding.root)
    window?.let {
      val wlp = it.attributes
      wlp.width = WindowManager.LayoutParams.MATCH_PARENT
      it.attributes = wlp
      it.setGravity(Gravity.CENTER)
    }
    binding.configureBtn.setOnClickListener {
      dismiss()
      clickAction(OPEN_PRIVILEGE)
    }
    binding.cancelBtn.setOnClickListener {
      dismiss()
      clickAction(CANCEL)
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    clickAction(CANCEL)
  }

  override fun show() {
    super.show()
  }
}
