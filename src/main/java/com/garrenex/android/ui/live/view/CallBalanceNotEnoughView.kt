/*
 * Shows the low-balance countdown during a call, worded by whether the logged-in user is the
 * paying party. setData compares the message's payId with the login id. The payer sees the
 * countdown, a suggested top-up amount and a recharge button, while the other party sees the
 * countdown and a reminder with no button. The background's right corners are set again on every
 * call, so one view can switch between the two layouts. Visibility is left to the parent.
 */
package com.garrenex.android.ui.live.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrenex.android.databinding.LayoutCallBalanceNotEnoughBinding
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.rtc.bean.CallBalanceNotEnoughPushMessage
import com.therouter.TheRouter

class CallBalanceNotEnoughView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding =
        LayoutCallBalanceNotEnoughBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Triggers a named TheRouter action; this view does not wait for or react to any result.
        binding.textRecharge.setOnDebouncingClickListener {
            TheRouter.build("show_unify_pay_dialog_action")
                .action()
        }
    }

    fun setData(message: CallBalanceNotEnoughPushMessage?) {
        // A null message leaves the previous text and layout unchanged.
        if (message == null) {
            return
        }
        // A match means the current user is the payer and gets the recharge prompt.
        if (message.payId == LoginInfoManager.loginId()) {
            binding.textTitle.text = "余额不足，通话将在${message.surplusTime}秒后断开"
            val sp = SpannableStringBuilder("推荐充值")
            // The amount is shown exactly as received, with a unit suffix, in a white span.
            val sp2 = SpannableString("${message.balanceLackChargeMoney}元")
            sp2.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                sp2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sp.append(sp2)
            binding.textSubTitle.text = sp
            binding.textRecharge.visibility = View.VISIBLE
            // The payer layout gets 70dp right corners and the other party's gets 8dp, so each
            // branch must set both.
            binding.bgView.shapeDrawableBuilder
                .setTopRightRadius(dp2px(70f))
                .setBottomRightRadius(dp2px(70f))
                .intoBackground()
        } else {
            binding.textTitle.text = "对方余额不足，通话将在${message.surplusTime}秒后断开"
            binding.textSubTitle.text = "记得提醒ta充值哦"
            binding.textRecharge.visibility = View.GONE
            binding.bgView.shapeDrawableBuilder
                .setTopRightRadius(dp2px(8f))
                .setBottomRightRadius(dp2px(8f))
                .intoBackground()
        }
    }
}
