/*
 * A full-width, centred reward dialog that ignores taps outside it. The only closing path shown is
 * the get-profit button, which dismisses the dialog and then calls clickAction(0). setData fills
 * in the amount and the countdown.
 */
package com.garrenex.android.ui.newuserguide.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.garrenex.android.databinding.GuideRealPersonAuthRedPackageDlgBinding
import com.garrenex.android.framework.common.base.BaseDialog

class GuideRealPersonAuthRedPackageDialog(context: Context, private val clickAction: (Int) -> Unit) :
  BaseDialog(context) {
  private val binding = GuideRealPersonAuthRedPackageDlgBinding.inflate(layoutInflater)

  init {
    setContentView(binding.root)
    window?.let {
      val wlp = it.attributes
      wlp.width = WindowManager.LayoutParams.MATCH_PARENT
      it.attributes = wlp
      it.setGravity(Gravity.CENTER)
    }

    setCanceledOnTouchOutside(false)

    binding.getProfit.setOnClickListener {
      dismiss()
      clickAction(0)
    }
  }

  /**
   * Nothing is updated when time is null, even if profitValue is present. The amount and the timer
   * are set only together.
   */
  fun setData(profitValue: Double?, time: Long?) {
    time?.let {
      binding.profitValue.text = profitValue?.let { v -> "¥" + v } ?: ""
      binding.timer.setTime(it, 257)
    }
  }
}
