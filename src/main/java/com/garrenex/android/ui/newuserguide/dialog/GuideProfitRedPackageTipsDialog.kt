/*
 * A full-width, centred tip dialog that closes itself. Tapping the close area dismisses it, and a
 * delayed click on that area does the same after two seconds. Every dismissal, however it happens,
 * reports 0 through clickAction via the dismiss listener.
 */
package com.garrenex.android.ui.newuserguide.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.garrenex.android.databinding.GuideProfitRedPackageDlgBinding
import com.garrenex.android.framework.common.base.BaseDialog

class GuideProfitRedPackageTipsDialog(context: Context, private val clickAction: (Int) -> Unit) :
  BaseDialog(context) {
  private val binding = GuideProfitRedPackageDlgBinding.inflate(layoutInflater)

  init {
    setContentView(binding.root)
    window?.let {
      val wlp = it.attributes
      wlp.width = WindowManager.LayoutParams.MATCH_PARENT
      it.attributes = wlp
      it.setGravity(Gravity.CENTER)
    }
    setOnDismissListener {
      clickAction(0)
    }
    binding.closeLayout.setOnClickListener {
      dismiss()
    }
    // The 2000 ms delay is counted from construction, not from show(). It goes through
    // performClick, so it follows the same dismiss path as a real tap.
    binding.closeLayout.postDelayed({
      binding.closeLayout.performClick()
    }, 2 * 1000)
  }
}
