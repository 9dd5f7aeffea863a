/*
 * Shows a bottom-anchored VIP purchase sheet. The user picks a weekly or monthly plan, auto-renew
 * and Alipay or WeChat, then an order is started through PayManager. The companion show methods
 * keep at most one showing instance through a weak reference. The flags vipSelectWeek, selectAgree
 * and selectAliPay are shared state: click handlers change one flag, then the update methods run
 * in the chain updatePaySelectView → updateAgreePrivacyView → updateVipSelectView →
 * updateDiscountText, so prices and the discount follow the flags and LoginInfoManager's
 * vipConfig. For existing VIPs a main-thread Handler counts down the seconds to expiry. A
 * PAY_SUCCESS notification closes the dialog, and onDestroyView removes the handler messages, the
 * observer and the binding.
 */
package com.garrenex.android.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogVipOpenBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.PayManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * 开通VIP会员窗口
 */
class VipOpenDialog constructor() : BaseDialogFragment() , OnDataChangeObserver {

    companion object {
        @JvmStatic
        fun show(extra: Bundle) {
            // Passes a null manager so the other overload uses the current activity's fragment
            // manager.
            show(null, extra)
        }

        @JvmStatic
        fun show(manager: FragmentManager?, extra: Bundle? = null) {
            // Returns early while an earlier instance is still showing, so repeated calls never
            // stack two dialogs. The weak reference does not keep a dismissed dialog alive.
            val oldDialog = dialogReference?.get()
            if (oldDialog != null && oldDialog.isDialogShowing()) {
                return
            }
            // An explicit manager wins. Otherwise the current activity is used only if it is a
            // FragmentActivity. If neither applies, nothing is shown.
            val localManager = manager
                ?: (ActivityLifecycleManager.getInstance().currentActivity as? FragmentActivity)?.supportFragmentManager
            if (localManager != null) {
                val dialog = VipOpenDialog()
                dialog.arguments = extra
                // The reference is stored before show() so a call that follows at once already
                // sees this instance.
                dialogReference = WeakReference(dialog)
                dialog.show(localManager, "VipOpenDialog")
            }
        }

        /**
         * Holds the most recently shown instance, for the duplicate check in show().
         */
        private var dialogReference: WeakReference<VipOpenDialog>? = null
    }

    /**
     * Set only between onCreateView and onDestroyView. Every method that touches views returns
     * early while it is null, because handler messages or callbacks can arrive outside that
     * window.
     */
    private var binding: DialogVipOpenBinding? = null

    /**
     * 订阅类型：true=周，false=月
     */
    private var vipSelectWeek: Boolean = true

    /**
     * 是否同意自动续费
     */
    private var selectAgree: Boolean = false

    /**
     * 是否选择支付宝
     */
    private var selectAliPay: Boolean = true


    /**
     * vip权益列表
     */
    private val vipFeatureList = mutableListOf(
        "https://res.vipapp.example/app/Android/vip/vip_h_1.png",
        "https://res.vipapp.example/app/Android/vip/vip_h_2.png",
        "https://res.vipapp.example/app/Android/vip/vip_h_3.png",
        "https://res.vipapp.example/app/Android/vip/vip_h_4.png",
        "https://res.vipapp.example/app/Android/vip/vip_h_5.png",
        "https://res.vipapp.example/app/Android/vip/vip_h_6.png",
        "https://res.vipapp.example/app/Android/vip/vip_h_7.png")

    /**
     * vip权益图片序号
     */
    private val vipFeatureIndex: Int by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument gives 0 from Bundle.getInt, and 0 leaves the feature order unchanged.
        // NONE is used because this is only read from onViewCreated on the main thread.
        arguments?.getInt("vip_feature_index") ?: 0
    }

    /**
     * Runs at construction, before any view exists. Later calls to updateAgreePrivacyView can
     * still replace this value.
     */
    init {
        // 是否默认同意自动续费由配置决定
        selectAgree = LoginInfoManager.getInstance().vipConfig?.hasDefaultSelectRenew ?: false
        // 默认支付宝支付
        selectAliPay = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVipOpenBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy lets the rest of the method use a non-null binding.
        val binding = binding ?: return

        // 总价值
        binding.textTitle.text = SpannableStringBuilder().apply {
            this.append("总价值")
            this.append(SpannableString("18.8元/天").apply {
                this.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffFFE3B6")),
                    0,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.setSpan(AbsoluteSizeSpan(18, true), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            this.append("特权，开通VIP打包价")
            this.append(SpannableString("2折").apply {
                this.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffFFE3B6")),
                    0,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.setSpan(AbsoluteSizeSpan(18, true), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            this.append("购买")
        }

        // 调整VIP特权列表显示顺序，把点击VIP特权坐标的放在第一个位置
        if (vipFeatureIndex > 0 && vipFeatureIndex < vipFeatureList.size) {
            vipFeatureList.removeAt(vipFeatureIndex).let {
                vipFeatureList.add(0, it)
            }
        }
        // VIP特权列表
        binding.recyclerPrivilege.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerPrivilege.setHasFixedSize(true)
        // The adapter gets the list after reordering, so the chosen feature appears first.
        binding.recyclerPrivilege.adapter = VipPrivilegeAdapter(vipFeatureList)

        // 按周订阅界面
        binding.clVipWeek.setOnClickListener {
            updateVipSelectView(true)
        }
        // 按月订阅界面
        binding.clVipMonth.setOnClickListener {
            updateVipSelectView(false)
        }
        // Starts with the weekly plan selected. Prices are computed again by the calls below, once
        // selectAgree and the payment method are settled.
        updateVipSelectView(true)

        // 用户协议
        binding.textAgreePrivacy.text = SpannableStringBuilder().apply {
            this.append("同意")
            // The anonymous subclass lets the clickable span be attached inside init, over the
            // whole bracketed text.
            this.append(object : SpannableString("《自动续费协议》") {
                init {
                    this.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            PromptUtils.showToast("点击了《自动续费协议》")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#ccFFFFFF")
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            })
            this.append("价格再优惠45元，随时可取消")
        }
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        binding.textAgreePrivacy.movementMethod = LinkMovementMethod.getInstance()
        // 同意自动续费
        binding.imageAgreePrivacy.setOnClickListener {
            // Toggling auto-renew also re-runs updateVipSelectView, because prices and the
            // discount switch between the RENEW and NOT_RENEW config entries.
            updateAgreePrivacyView(!selectAgree)
            updateVipSelectView(vipSelectWeek)
        }
        // If the config lacks renew support, this hides the row and forces selectAgree to false.
        updateAgreePrivacyView(selectAgree)

        // 支付宝支付
        binding.llAliPay.setOnClickListener {
            selectAliPay = true
            updatePaySelectView()
        }
        // 微信支付
        binding.llWxPay.setOnClickListener {
            selectAliPay = false
            updatePaySelectView()
        }
        // selectAliPay starts true, so this call sets agree to true when the config supports
        // renewal. It then refreshes the prices.
        updatePaySelectView()

        // 空白区域
        binding.viewSpace.setOnClickListener {
            // The window fills the screen, so this spacer view works as the outside-tap area that
            // closes the sheet.
            dismissAllowingStateLoss()
        }

        // 判断是否为VIP
        if (LoginInfoManager.getInstance().currentInfoLiveData.value?.hasVip == true) {
            // 续费VIP
            binding.textOpenAction.text = "立即续费特权"
            // 活动时间
            binding.textActivityTime.visibility = View.VISIBLE

            // VIP到期时间
            val expireTime = LoginInfoManager.getInstance().currentInfoLiveData.value?.vipExpireTime
            // Expiry is parsed with the pattern yyyy-MM-dd HH:mm:ss into epoch milliseconds. An
            // empty or null value gives 0, so the countdown starts negative and updateVipTime
            // hides the text.
            val time = if (!expireTime.isNullOrEmpty()) {
                // 解析为毫秒
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expireTime).time
            } else {
                0L
            }
            // Starts the countdown. obj carries the remaining whole seconds as a Long, which is
            // the type handleMessage checks. Example: an expiry two hours away gives 7200.
            val msg = Message.obtain()
            msg.what = 1000
            // 秒
            msg.obj = (time - System.currentTimeMillis()) / 1000
            mainHandler.sendMessage(msg)
        } else {
            // 开通VIP
            binding.textOpenAction.text = "立即开通特权"
            // 活动时间
            binding.textActivityTime.visibility = View.GONE
        }

        // 点击开通VIP按钮功能
        binding.textOpenAction.setOnDebouncingClickListener {
            // 选择了几周还是几个月
            val subType = if (vipSelectWeek) {
                "WEEK"
            } else {
                "MONTH"
            }
            // Four routes: Alipay or WeChat, each with or without auto-renew. Only the signing
            // call, vipOrderSignBuy, sets up renewal.
            if (selectAliPay) {
                if (selectAgree) {

                    // 是否已经开通了自动续费
                    val weekRenew = LoginInfoManager.getInstance().vipConfig?.activeRenewTimes?.get("WEEK") ?: false
                    val monthRenew = LoginInfoManager.getInstance().vipConfig?.activeRenewTimes?.get("MONTH") ?: false
                    // The day count is used only in the toast text.
                    val day = if (vipSelectWeek) {
                        7
                    } else {
                        30
                    }

                    // If either plan already renews, a plain purchase is made instead of signing
                    // again, and the toast says it only extends membership by 7 or 30 days.
                    if (weekRenew) {
                        PromptUtils.showToast("您已开通周会员自动续费，本次购买只是将您的会员有效期额外延长${day}天，请知悉！")
                        // 支付宝普通购买
                        PayManager.with().vipOrderBuy("ALI_PAY", "YOUR_ALIPAY_APP_ID", subType)
                        return@setOnDebouncingClickListener
                    } else if (monthRenew) {
                        PromptUtils.showToast("您已开通月会员自动续费，本次购买只是将您的会员有效期额外延长${day}天，请知悉！")
                        // 支付宝普通购买
                        PayManager.with().vipOrderBuy("ALI_PAY", "YOUR_ALIPAY_APP_ID", subType)
                        return@setOnDebouncingClickListener
                    }

                    // 支付宝签约购买
                    PayManager.with().vipOrderSignBuy("ALI_PAY", "YOUR_ALIPAY_APP_ID", subType)
                } else {
                    // 支付宝普通购买
                    PayManager.with().vipOrderBuy("ALI_PAY", "YOUR_ALIPAY_APP_ID", subType)
                }
            } else {
                // Mirrors the Alipay branch with the WeChat channel identifiers.
                if (selectAgree) {

                    // 是否已经开通了自动续费
                    val weekRenew = LoginInfoManager.getInstance().vipConfig?.activeRenewTimes?.get("WEEK") ?: false
                    val monthRenew = LoginInfoManager.getInstance().vipConfig?.activeRenewTimes?.get("MONTH") ?: false
                    val day = if (vipSelectWeek) {
                        7
                    } else {
                        30
                    }

                    if (weekRenew) {
                        PromptUtils.showToast("您已开通周会员自动续费，本次购买只是将您的会员有效期额外延长${day}天，请知悉！")
                        // 微信普通购买
                        PayManager.with().vipOrderBuy("WEI_XIN_PAY", "YOUR_WECHAT_APP_ID", subType)
                        return@setOnDebouncingClickListener
                    } else if (monthRenew) {
                        PromptUtils.showToast("您已开通月会员自动续费，本次购买只是将您的会员有效期额外延长${day}天，请知悉！")
                        // 微信普通购买
                        PayManager.with().vipOrderBuy("WEI_XIN_PAY", "YOUR_WECHAT_APP_ID", subType)
                        return@setOnDebouncingClickListener
                    }

                    // 微信签约购买
                    PayManager.with().vipOrderSignBuy("WEI_XIN_PAY", "YOUR_WECHAT_APP_ID", subType)
                } else {
                    // 微信普通购买
                    PayManager.with().vipOrderBuy("WEI_XIN_PAY", "YOUR_WECHAT_APP_ID", subType)
                }
            }
        }

        // 注册数据变更监听
        DataChangeNotification.getInstance().addObserver(IssueKey.PAY_SUCCESS, this)
    }

    override fun onResume() {
        super.onResume()
        // Window attributes are applied here because the dialog's window exists and is attached by
        // onResume.
        setWindowAttr()
    }

    override fun onDestroyView() {
        // Removing pending messages stops the countdown chain before the binding is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        // 注销数据变更监听
        DataChangeNotification.getInstance().removeObserver(this)
        super.onDestroyView()
        // Nulled after super so the view is fully torn down first. Later calls then see null and
        // return early.
        binding = null
    }

    /**
     * 更新是否同意自动续费视图
     */
    private fun updateAgreePrivacyView(agree: Boolean, rootShow: Boolean = true) {
        // agree becomes the new selectAgree. rootShow decides whether the renewal row is visible
        // at all.
        val binding = binding ?: return

        // 是否支持自动续费
        val hasOpenRenew = LoginInfoManager.getInstance().vipConfig?.hasOpenRenew ?: false
        // Without renew support from the config, the row stays hidden and selectAgree stays false
        // whatever agree says.
        if (!hasOpenRenew) {
            selectAgree = false
            binding.llRenewal.visibility = View.GONE
            return
        }

        // selectAgree is updated even when rootShow is false, so hiding the row can still change
        // the price tier.
        selectAgree = agree
        binding.llRenewal.visibility = if (rootShow) View.VISIBLE else View.GONE
        if (!rootShow) return

        if (selectAgree) {
            binding.imageAgreePrivacy.setImageResource(R.drawable.ic_vip_select)
        } else {
            // The unchecked state is drawn as an outlined rounded rectangle instead of an image
            // resource.
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 16f.dp2px()
            drawable.setStroke(1.dp2px(), Color.parseColor("#DDDDDD"))
            binding.imageAgreePrivacy.setImageDrawable(drawable)
        }
    }

    /**
     * 更新支付方式视图
     */
    private fun updatePaySelectView() {
        val binding = binding ?: return
        // This single drawable serves as the unchecked marker for whichever method is not
        // selected.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 20f.dp2px()
        drawable.setStroke(2.dp2px(), Color.parseColor("#999999"))

        if (selectAliPay) {
            binding.imageAliPaySelect.setImageResource(R.drawable.ic_vip_select)
            binding.imageWxPaySelect.setImageDrawable(drawable)

            // Choosing Alipay shows the renewal row and turns auto-renew on.
            updateAgreePrivacyView(agree = true, rootShow = true)
        } else {
            binding.imageAliPaySelect.setImageDrawable(drawable)
            binding.imageWxPaySelect.setImageResource(R.drawable.ic_vip_select)

            // Choosing WeChat hides the renewal row and passes agree=false, so selectAgree becomes
            // false.
            updateAgreePrivacyView(agree = false, rootShow = false)
        }

        // Prices are computed again because selectAgree may have just changed.
        updateVipSelectView(vipSelectWeek)
    }

    /**
     * 更新订阅类型视图
     */
    private fun updateVipSelectView(selectWeek: Boolean) {
        // The flag is stored before the binding check, so the selection is kept even when no view
        // exists.
        vipSelectWeek = selectWeek

        val binding = binding ?: return

        // The selected plan gets the warm text color and the thicker light stroke. The other plan
        // gets the dim style.
        if (vipSelectWeek) {
            binding.textWeekPriceDay.setTextColor(Color.parseColor("#ffFFD5AC"))
            binding.textMonthPriceDay.setTextColor(Color.parseColor("#ccFFFFFF"))
            binding.viewWeekPriceBg.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#ff312D28"))
                .setStrokeColor(Color.parseColor("#ffF5E4CA"))
                .setStrokeWidth(1.5f.dp2px().toInt())
                .intoBackground()
            binding.viewMonthPriceBg.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#ff1D1B18"))
                .setStrokeColor(Color.parseColor("#1aFFFFFF"))
                .setStrokeWidth(0.5f.dp2px().toInt())
                .intoBackground()
        } else {
            binding.textWeekPriceDay.setTextColor(Color.parseColor("#ccFFFFFF"))
            binding.textMonthPriceDay.setTextColor(Color.parseColor("#ffFFD5AC"))
            binding.viewWeekPriceBg.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#ff1D1B18"))
                .setStrokeColor(Color.parseColor("#1aFFFFFF"))
                .setStrokeWidth(0.5f.dp2px().toInt())
                .intoBackground()
            binding.viewMonthPriceBg.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#ff312D28"))
                .setStrokeColor(Color.parseColor("#ffF5E4CA"))
                .setStrokeWidth(1.5f.dp2px().toInt())
                .intoBackground()
        }

        // 价格列表
        val vipConfig = LoginInfoManager.getInstance().vipConfig
        // 按周、按月收费
        var weekPrice = 28.0
        var monthPrice = 75.0
        // 按周、按月单价
        var weekPriceItem = 4.0
        var monthPriceItem = 2.5

        // buys maps a plan key to a map of "RENEW"/"NOT_RENEW" entries, each with a day count and
        // a per-day price. The total is day × dayUnit. Example: day 7 and dayUnit 3.5 give 24.5. A
        // missing entry falls back to 7 days and the default per-day price.
        vipConfig?.let { config ->
            val vipWeekBuy = config.buys?.get("WEEK")
            val vipMonthBuy = config.buys?.get("MONTH")
            if (selectAgree) {
                val week = vipWeekBuy?.get("RENEW")
                val month = vipMonthBuy?.get("RENEW")

                weekPriceItem = week?.dayUnit ?: 4.0
                weekPrice = (week?.day ?: 7) * weekPriceItem
                monthPriceItem = month?.dayUnit ?: 2.5
                monthPrice = (month?.day ?: 7) * monthPriceItem
            } else {
                val week = vipWeekBuy?.get("NOT_RENEW")
                val month = vipMonthBuy?.get("NOT_RENEW")

                weekPriceItem = week?.dayUnit ?: 4.0
                weekPrice = (week?.day ?: 7) * weekPriceItem
                monthPriceItem = month?.dayUnit ?: 2.5
                monthPrice = (month?.day ?: 7) * monthPriceItem
            }
        }

        // Only the number inside the per-day price is enlarged to 28dp. The ￥ sign and "/天" keep
        // the view's text size.
        binding.textWeekPriceDay.text = SpannableStringBuilder("￥").apply {
            this.append(SpannableString(intString(weekPriceItem)).apply {
                this.setSpan(AbsoluteSizeSpan(28, true), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            this.append("/天")
        }
        // The total is formatted by intString, so 28.0 shows as ￥28.
        binding.textWeekPriceSum.text = "￥${intString(weekPrice)}"

        binding.textMonthPriceDay.text = SpannableStringBuilder("￥").apply {
            this.append(SpannableString(intString(monthPriceItem)).apply {
                this.setSpan(AbsoluteSizeSpan(28, true), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            this.append("/天")
        }
        binding.textMonthPriceSum.text = "￥${intString(monthPrice)}"

        // The discount label depends on the same flags, so it is refreshed after every price
        // update.
        updateDiscountText()
    }

    /**
     * 更新立减文本
     */
    private fun updateDiscountText() {
        val binding = binding ?: return
        val vipConfig = LoginInfoManager.getInstance().vipConfig
        // 立减价格
        var deductionSum = 0.0
        vipConfig?.let { config ->

            val vipWeekBuy = config.buys?.get("WEEK")
            val vipMonthBuy = config.buys?.get("MONTH")

            if (vipSelectWeek) {
                if (selectAgree) {
                    val buy = vipWeekBuy?.get("RENEW")
                    val priceUnit = buy?.dayUnit ?: 4.0
                    // The discount is (18.8 − per-day price) × days, where 18.8 is the per-day
                    // value shown in the title. Example: dayUnit 4.0 and day 7 give 14.8 × 7 =
                    // 103.6, shown as 立减103.6元.
                    deductionSum = (18.8 - priceUnit) * (buy?.day ?: 7)
                } else {
                    val buy = vipWeekBuy?.get("NOT_RENEW")
                    val priceUnit = buy?.dayUnit ?: 4.0
                    deductionSum = (18.8 - priceUnit) * (buy?.day ?: 7)
                }
            } else {
                if (selectAgree) {
                    val buy = vipMonthBuy?.get("RENEW")
                    val priceUnit = buy?.dayUnit ?: 4.0
                    deductionSum = (18.8 - priceUnit) * (buy?.day ?: 7)
                } else {
                    val buy = vipMonthBuy?.get("NOT_RENEW")
                    val priceUnit = buy?.dayUnit ?: 4.0
                    deductionSum = (18.8 - priceUnit) * (buy?.day ?: 7)
                }
            }
        }
        binding.textDiscountLabels.text = "立减${intString(deductionSum)}元"
    }

    /**
     * 设置窗口属性
     */
    private fun setWindowAttr() {
        // Before the dialog window exists this does nothing.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimationDialog)
            window.setDimAmount(0.5f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With a full-screen window on a transparent background, the layout itself places the
            // sheet and the space area above it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * 如果有小数点则保留小数点，否则直接返回整数
     */
    private fun intString(value: Double): String {
        // 保留2位小数点
        val bigDecimal = BigDecimal(value)
        // BigDecimal(value) takes the exact binary value of the double, and it is then rounded
        // half-up to two places. Example: 0.125 becomes 0.13.
        val doubleValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        // Whole numbers lose the decimal part: 28.0 shows as "28" and 24.5 as "24.5".
        return if (doubleValue % 1 == 0.0) "${doubleValue.toInt()}" else "$doubleValue"
    }

    /**
     * 主线程Handler，用于VIP活动倒计时
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        // Reschedules itself: each message refreshes the text, then posts the next count one
        // second lower after 1000 ms. The chain ends only when onDestroyView removes the messages
        // or obj is not a Long.
        override fun handleMessage(msg: Message) {
            msg.obj?.let {
                if (it is Long) {
                    // 更新VIP活动
                    updateVipTime(it)
                    val nextMsg = Message.obtain()
                    nextMsg.what = 1000
                    // 秒数自减
                    nextMsg.obj = it - 1
                    sendMessageDelayed(nextMsg, 1000)
                }
            }
        }
    }

    /**
     * 更新VIP活动倒计时
     * @param sumTime 秒数为单位
     */
    private fun updateVipTime(sumTime: Long) {
        val binding = binding ?: return

        // Zero or negative time hides the label with INVISIBLE, which still keeps its layout
        // space.
        if (sumTime <= 0) {
            binding.textActivityTime.visibility = View.INVISIBLE
            return
        }
        binding.textActivityTime.visibility = View.VISIBLE

        // Hours are not wrapped at 24. Example: 90061 seconds shows as 25:01:01.
        val hours: Long = TimeUnit.SECONDS.toHours(sumTime)
        val minute: Long = TimeUnit.SECONDS.toMinutes(sumTime) % 60
        val second: Long = sumTime % 60

        binding.textActivityTime.text = String.format("%02d:%02d:%02d 后活动结束，记得及时续费", hours, minute, second)
    }

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        // Only PAY_SUCCESS is handled. dismissAllowingStateLoss avoids an exception if the
        // notification arrives after the activity saved its state.
        if (issue == IssueKey.PAY_SUCCESS) {
            // 支付成功
            dismissAllowingStateLoss()
        }
    }
}
