/*
 * Plays a fixed score animation: binding.QQ gets a max of 100, and setmin_new receives values
 * rising from 0 to 30 over one second, decelerating. The checkScore button only dismisses.
 */
package com.garrenex.android.view.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator

import com.garrenex.android.databinding.LayoutSocialcreditScoreDialogBinding

class SocialCreditScoreMinusDialog(context: Context) : BasePopDialog(context) {
    private val binding: LayoutSocialcreditScoreDialogBinding =
        LayoutSocialcreditScoreDialogBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)
        binding.checkScore.setOnClickListener {
            dismiss()
        }
        testViews()
    }
    fun testViews() {
        binding.QQ.apply {
            max = 100
            // Each frame's float is truncated to Int, so setmin_new receives whole numbers, ending
            // at 30.
            val animator: ValueAnimator = ObjectAnimator.ofFloat(0f, 30f)
            animator.duration = 1000
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                //根据时间改变现在的进度值
                binding.QQ.setmin_new(value.toInt())
            }
            animator.start()
        }
    }
    override fun dismiss() {
        super.dismiss()
    }
}
