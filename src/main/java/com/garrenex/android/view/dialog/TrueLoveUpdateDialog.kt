/*
 * Shows a centred popup announcing that a fan's level with an anchor went up, filled from the
 * TrueLoveLevelUpdateMessage passed in. The init block inflates the binding, configures the
 * window, then fills the views. updateViews loads both avatars, builds the text, starts an
 * endlessly spinning background and schedules its own dismissal. dismiss cancels the animator so
 * the infinite rotation stops together with the dialog.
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
import com.garrenex.android.databinding.TrueLoveUpdateLevelDlgBinding
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.roommsg.TrueLoveLevelUpdateMessage

class TrueLoveUpdateDialog(context: Context, private val msg: TrueLoveLevelUpdateMessage) : BasePopDialog(context) {
    /**
     * Kept so dismiss can cancel it; stays null until playAnim runs.
     */
    private var anim: ObjectAnimator? = null

    private val binding = TrueLoveUpdateLevelDlgBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        setCanceledOnTouchOutside(true)
        updateViews()
    }

    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.apply {
            val lp: WindowManager.LayoutParams = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            setWindowAnimations(R.style.AnimationDialogV2)
            // Zero dim leaves the screen behind fully visible while the popup floats over it.
            lp.dimAmount = 0f
            attributes = lp
        }
    }

    private fun updateViews() {
        binding.pic1.loadPicUrl(msg.data?.fans_user?.pic, dp2px(84).toFloat())
        binding.pic2.loadPicUrl(msg.data?.anchor_user?.pic, dp2px(84).toFloat())
        // Requires fans_user to be present, so a message without a fan never counts as the
        // viewer's own update.
        val isMineUpdate = msg.data?.fans_user != null && msg.data?.fans_user?.id == TFLoginInfoManager.getInstance().userId
        // The viewer sees "你" (you); anyone else's nickname is shortened by formatStringMaxLength
        // with a limit of 4 and padded with a space on each side.
        val name = if (isMineUpdate) "你" else " ${StringUtils.formatStringMaxLength(msg.data?.fans_user?.nickName, 4)} "
        // A missing level is shown as 0.
        val loveLevel = msg.data?.level?.level ?: 0
        binding.txtUpdateInfo.text = "恭喜${name}升至 $loveLevel 级!"
        playAnim()
        // Runs 3000 ms later through the root view's handler, closing the popup without user
        // action.
        binding.root.postDelayed({
            dismiss()
        }, 3000)
    }

    private fun playAnim() {
        // One full turn every 1000 ms at constant speed, repeating until cancelled in dismiss.
        anim = ObjectAnimator.ofFloat(binding.flightBg, "rotation", 0F, 360F).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun dismiss() {
        super.dismiss()
        anim?.cancel()
    }

}
