/*
 * Shows a purchase popup for a limited new-user package that cannot be cancelled by back or
 * outside taps, and ties its outcome to the app-wide DataChangeNotification bus. Construction
 * builds the views, starts a countdown, a looping Lottie hint and a pulsing pay button, and fills
 * a sales line. show() subscribes to PAY_SUCCESS. Tapping pay starts an order through PayManager
 * and sets clickPayFlag, so only a success that follows a tap closes the dialog and broadcasts
 * ISSUE_NEW_USER_TIME_LIMIT_PAY. Every dismissal unsubscribes, and when needCancel is set and no
 * payment succeeded it broadcasts PAY_CANCEL.
 */
package com.garrenex.android.view.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.garrenex.android.databinding.NewUserGiftPackageDialogBinding
import com.garrenex.android.framework.bean.NewUserLimitPackageData
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.PayManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.utils.HCTimeFormatUtil
import com.garrenex.android.view.widget.CountDownTextView

/**
 * 新用户礼包购买弹窗
 */
class NewUserGiftPackageDialog(context: Context, var data: NewUserLimitPackageData?,var needCancel: Boolean = false) : BasePopDialog(context), OnDataChangeObserver {

    private val binding: NewUserGiftPackageDialogBinding =
            NewUserGiftPackageDialogBinding.inflate(layoutInflater)

    private var btnAnimator: ValueAnimator? = null

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        setCanceledOnTouchOutside(false)
        // Neither back nor outside taps close it; only the close button or a successful payment
        // calls dismiss.
        setCancelable(false)
        initViews()
        setOnDismissListener {
            DataChangeNotification.getInstance().removeObserver(this)
            btnAnimator?.cancel()

            // Runs on every dismissal path, so paySuccess is what tells a paid close from a user
            // close; a paid close never reports a cancel.
            if (needCancel && !paySuccess){
                DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_CANCEL,false)
            }
        }
    }



    /**
     * Declared after the init block, but only written from listeners that fire after construction,
     * so its initializer never overwrites a real value.
     */
    private var paySuccess = false
    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.let {
            val windowAttr = it.attributes
            windowAttr.width = WindowManager.LayoutParams.MATCH_PARENT
            windowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT
            windowAttr.gravity = Gravity.CENTER
            it.attributes = windowAttr
        }
    }

    override fun show() {
        super.show()
        btnAnimator?.takeIf { !it.isStarted }?.start()
        DataChangeNotification.getInstance().addObserver(IssueKey.PAY_SUCCESS, this)
    }

    private var clickPayFlag = false
    override fun onDataChanged(issue: IssueKey, any: Any?) {
        when (issue) {
            IssueKey.PAY_SUCCESS -> {//支付成功
                // A PAY_SUCCESS that arrives before the user has tapped the pay button is ignored
                // and the dialog stays open.
                if (clickPayFlag) {
                    paySuccess = true
                    dismiss()
                    DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_NEW_USER_TIME_LIMIT_PAY)

                }

            }
            else -> {}
        }
    }

    fun initViews() {
        // showSurplusTime is in seconds and becomes milliseconds, e.g. 90 gives 90000; a null data
        // or time gives 0. When the timer finishes, the whole countdown row is hidden.
        binding.downTimer.setTime((data?.showSurplusTime?:0L) *1000L, CountDownTextView.FAST_STYLE) {
            binding.downTimerLayout.visibility  = View.GONE
        }

        data?.let {
            it.showImg?.let {
                binding.giftPackageBg.loadUrl(it,dp2px(360),dp2px(432))
            }

        }
        binding.rechargeBtn.setOnDebouncingClickListener {
            // Only the WeChat box decides the method, so if the user unchecked both boxes the
            // order goes to ALI_PAY.
            if (binding.weixinPay.isChecked) {
                PayManager.with().newUserTimeLimitOrderBuy("WEI_XIN_PAY", "YOUR_WEIXIN_APP_ID")
            } else {
                PayManager.with().newUserTimeLimitOrderBuy("ALI_PAY", "YOUR_ALIPAY_APP_ID")
            }
            // Set after the order call so the PAY_SUCCESS observer accepts the result that comes
            // back.
            clickPayFlag = true
        }
        binding.closeBtn.setOnClickListener { dismiss() }
        // Checking one pay box unchecks the other; unchecking a box leaves both off.
        binding.aliPay.setOnClickListener {
            if (binding.aliPay.isChecked) {
                binding.weixinPay.isChecked = false
            }
        }
        binding.weixinPay.setOnClickListener {
            if (binding.weixinPay.isChecked) {
                binding.aliPay.isChecked = false
            }
        }

        playAnim(binding.animView)

        playAnimBtn()

        updateSaleCount()

    }

    // 今日已售 N 件
    private fun updateSaleCount() {
        // Adds the current hour times ten, the last two digits of the login id and 17, e.g. hour
        // "14" and id 12345 give 140 + 45 + 17 = 202. currHoursText must parse as an integer.
        val saleCount = HCTimeFormatUtil.getCurrHoursText().toInt() * 10 + (LoginInfoManager.loginId() % 100).toInt() + 17
        binding.saleCount.text = "今日已售 ${saleCount} 件"
    }

    private fun playAnimBtn() {
        // Scales the pay button up 10% and back over each 1000 ms cycle, repeating forever.
        val valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f)
        valueAnimator.duration = 1000
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.addUpdateListener {
            var value = it.animatedValue as Float
            binding.rechargeBtn.scaleX = value
            binding.rechargeBtn.scaleY = value
        }

        valueAnimator.start()
        btnAnimator = valueAnimator
    }

    private fun playAnim(lottieView: LottieAnimationView) {
        lottieView.clearAnimation()
        lottieView.setImageAssetsFolder("lottie/new_user_finger/images")
        lottieView.setAnimation("lottie/new_user_finger/new_user_finger.json")
        lottieView.setRepeatCount(ValueAnimator.INFINITE)
        lottieView.playAnimation()
    }


}
