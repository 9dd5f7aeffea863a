/*
 * Shows a brief, undimmed popup, built from an OpenGuardNotifyMessage, announcing that a fan
 * opened a guard for the host. The init block sizes the window, fills the avatar and message text,
 * starts an endless spin of the background and schedules dismissal after 3 seconds; dismiss()
 * stops the spin.
 */
package com.garrenex.android.view.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.garrenex.android.R
import com.garrenex.android.databinding.OpenGuardDlgBinding
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.roommsg.OpenGuardNotifyMessage

class OpenGuardNotifyDialog(context: Context,private val msg:OpenGuardNotifyMessage) :
    BasePopDialog(context) {
    private val binding: OpenGuardDlgBinding = OpenGuardDlgBinding.inflate(layoutInflater)

    private var anim:ObjectAnimator? = null
    init {
        setContentView(binding.root)
        setWindowsAttributes()
        setCanceledOnTouchOutside(true)
        updateViews()
    }

    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.let {
            val windowAttr = it.attributes
            windowAttr.width = WindowManager.LayoutParams.MATCH_PARENT
            windowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT
            windowAttr.gravity = Gravity.CENTER
            it.setWindowAnimations(R.style.AnimationDialogV2)
            // A value of 0 leaves the screen behind the popup undimmed.
            windowAttr.dimAmount = 0.0f
            it.attributes = windowAttr
        }
    }

    private fun updateViews(){
        binding.pic1.loadPicUrl(msg.data?.fans_user?.pic,dp2px(86))
        // The nickname goes through formatStringMaxLength with a limit of 5 before it is placed in
        // the sentence with the guard days.
        binding.txtUpdateInfo.text = "恭喜 ${StringUtils.formatStringMaxLength(msg.data?.fans_user?.nickName, 5)} 为主播开通了守护 ${msg.data?.days} 天"


        playAnim()

        // Posted on the root view, so the dialog closes 3000 ms later without any tap; an earlier
        // outside tap also dismisses it.
        binding.root.postDelayed(Runnable {
            dismiss()
        },3000)
    }

    private fun playAnim(){
        // One full turn per 1000 ms with a linear interpolator gives a constant spin speed,
        // repeated until cancelled.
        anim = ObjectAnimator.ofFloat(binding.flightBg, "rotation", 0f, 360f)
        anim?.duration = 1000
        anim?.interpolator= LinearInterpolator()
        anim?.repeatCount = ObjectAnimator.INFINITE
        anim?.start()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelled here because its repeat count is infinite and nothing else stops it.
        anim?.cancel()
    }
}
