/*
 * Celebrates a guard level upgrade between a fan and an anchor. It shows both avatars, a
 * congratulation line and a spinning background, then closes itself after three seconds.
 * updateViews runs once from init and starts both the animation and the timed dismiss. dismiss
 * cancels the animator so the endless rotation does not outlive the dialog.
 */
package com.garrenex.android.view.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.garrenex.android.R
import com.garrenex.android.databinding.GuardUpdateLevelDlgBinding
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.roommsg.TrueLoveLevelUpdateMessage

class GuardUpdateDialog(context: Context, private val msg: TrueLoveLevelUpdateMessage) : BasePopDialog(context) {

    private val binding = GuardUpdateLevelDlgBinding.inflate(layoutInflater)

    /**
     * Held so dismiss can cancel it. It is null until playAnim runs.
     */
    private var anim: ObjectAnimator? = null

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        setCanceledOnTouchOutside(true)
        updateViews()
    }

    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.run {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            setWindowAnimations(R.style.AnimationDialogV2)
            // A dimAmount of 0 leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0f
            setAttributes(lp)
        }
    }

    private fun updateViews() {

        loadPicUrl(binding.pic1, msg.data?.fans_user?.pic, dp2px(84))
        loadPicUrl(binding.pic2, msg.data?.anchor_user?.pic, dp2px(84))

        // The line says 你 when the upgrading fan's id equals the logged-in user id.
        val isBySelf = msg.data?.fans_user?.id == TFLoginInfoManager.getInstance().userId
        // Otherwise it uses the fan's nickname, shortened by formatStringMaxLength with a limit of
        // 4 and padded with a space on each side.
        val fansName = if (isBySelf) {
            "你"
        } else {
            " ${StringUtils.formatStringMaxLength(msg.data?.fans_user?.nickName, 4)} "
        }
        // A missing level prints 0. For example, level 5 reached by the current user gives 恭喜你升至 5
        // 级!
        binding.txtUpdateInfo.text = "恭喜${fansName}升至 ${msg.data?.level?.level ?: 0} 级!"

        playAnim()
        // The delayed dismiss is posted on the root view and fires 3000 ms after updateViews runs.
        binding.root.postDelayed({
            dismiss()
        }, 3000)
    }

    private fun playAnim(){
        // Rotates flightBg from 0 to 360 degrees every 1000 ms at constant speed and repeats
        // without end, so it has to be cancelled explicitly.
        anim = ObjectAnimator.ofFloat(binding.flightBg, "rotation", 0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling after super.dismiss stops the infinite animator. The safe call covers the
        // case where playAnim never ran.
        anim?.cancel()
    }
}
