/*
 * Shows a social credit score change notice from a PPCreditScoreChangeMessage, styled as an
 * increase when form is 1 and as a deduction otherwise. For a deduction, the close button stays
 * locked behind a three-second countdown, and dismiss cancels that timer. Both tip texts are
 * rendered as HTML. The score rolls from the old value to the new one.
 */
package com.garrenex.android.view.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.AccelerateDecelerateInterpolator

import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutSocialcreditScoreChangeNotifyDialogBinding
import com.garrenex.android.im.messages.PPCreditScoreChangeMessage
import com.yy.mobile.rollingtextview.strategy.Strategy

class SocialCreditScoreChangeDialog(
    context: Context,
    private val msg: PPCreditScoreChangeMessage,
) : BasePopDialog(context) {
    private val binding: LayoutSocialcreditScoreChangeNotifyDialogBinding =
        LayoutSocialcreditScoreChangeNotifyDialogBinding.inflate(layoutInflater)

    private var downTimer: CountDownTimer? = null

    init {
        setContentView(binding.root)
        updateViews()
        binding.checkScore.setOnClickListener {
            dismiss()
        }
    }

    private fun updateViews() {
        if (msg.form == 1) {
            binding.dlgBg.setImageResource(R.drawable.social_credit_score_add_bg)
            binding.title.text = "涨分通知"
        } else {
            binding.title.text = "扣分通知"
            binding.checkScore.isEnabled = false
            binding.checkScore.isClickable = false
            binding.dlgBg.setImageResource(R.drawable.social_credit_score_minus_bg)
            // 3100 ms rather than 3000 makes the first tick, which fires at once, read 3: the
            // ticks show 3, 2 and 1, and then onFinish re-enables the button and restores its
            // plain label.
            downTimer = object : CountDownTimer(3100, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.checkScore.text = "我知道了 (${millisUntilFinished / 1000})"
                }

                override fun onFinish() {
                    binding.checkScore.isEnabled = true
                    binding.checkScore.isClickable = true
                    binding.checkScore.text = "我知道了"
                }
            }
            downTimer?.start()
        }
        // Null or empty tips clear the text instead of being passed to Html.fromHtml.
        if (msg.topTip.isNullOrEmpty()) {
            binding.addOrMinusReason.text = ""
        } else {
            binding.addOrMinusReason.text = Html.fromHtml(msg.topTip)
        }

        if (msg.bottomTip.isNullOrEmpty()) {
            binding.bottomTip.text = ""
        } else {
            binding.bottomTip.text = Html.fromHtml(msg.bottomTip)
        }

        binding.alphaBetView.apply {
            // The old score is set before the animation is configured, so it appears at once. The
            // later assignment of the new score is what rolls the digits over 1000 ms through the
            // character order 0 to 9.
            text = msg.oldScore.toString()
            setCharStrategy(Strategy.NormalAnimation())
            this.setAnimationDuration(1000)
            this.setCharStrategy(Strategy.NormalAnimation())
            addCharOrder("0123456789")
            animationInterpolator = AccelerateDecelerateInterpolator()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            text = msg.newScore.toString()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling stops further ticks from changing the button after the dialog closes; setting
        // the timer to null makes a second dismiss skip the cancel.
        downTimer?.cancel()
        downTimer = null
    }
}
