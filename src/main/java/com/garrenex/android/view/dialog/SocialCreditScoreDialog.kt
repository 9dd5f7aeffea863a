/*
 * Shows the user's social credit level and score from an IM message, with a button that opens the
 * credit score H5 page and then closes the dialog. Views are filled only when the message content
 * is a PPCreditScoreReleaseMessage; a null or different message leaves the layout as inflated.
 */
package com.garrenex.android.view.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator

import com.garrenex.android.databinding.LayoutSocialcreditScoreDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.im.messages.PPCreditScoreReleaseMessage
import com.therouter.TheRouter
import com.therouter.router.Navigator

import io.rong.imlib.model.Message

class SocialCreditScoreDialog(context: Context, msg: Message?) : BasePopDialog(context) {
    private val binding: LayoutSocialcreditScoreDialogBinding =
        LayoutSocialcreditScoreDialogBinding.inflate(layoutInflater)

    private var msg: PPCreditScoreReleaseMessage? = null

    init {
        setContentView(binding.root)
        val content = msg?.content
        if (content is PPCreditScoreReleaseMessage) {
            this.msg = content
            updateViews()
        }
        binding.checkScore.setOnClickListener {
            TheRouter.build(RoutePath.H5.SOCIAL_CREDIT_SCORE_INFO).navigation(context)
            dismiss()
        }
    }

    fun updateViews() {
        binding.creditInfo.text = "社交信用${msg?.level}"
        binding.QQ.apply {
            max = 100
            // Animates from 0 to the score over 1000 ms, slowing near the end, and falls back to 1
            // when no message is set. Each frame passes the value truncated to Int to setmin_new,
            // so a score of 72.5 ends at 72.
            val animator: ValueAnimator = ObjectAnimator.ofFloat(0f, msg?.score?.toFloat() ?: 1f)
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
