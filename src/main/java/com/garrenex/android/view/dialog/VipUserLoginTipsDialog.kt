/*
 * Shows the VIP daily-login gift message: init fills the name and date, then picks either a plain
 * OK button or an expiry section that offers renewal. show registers the dialog for PAY_SUCCESS
 * events, and the dialog closes on payment only after the user tapped the buy button. Every
 * dismissal queues a follow-up award dialog listing chat cards and then unregisters the observer,
 * so the order is show, then any payment event, then dismiss.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.github.bellavik.poplayer.PopLayerView
import com.github.bellavik.poplayer.config.LayerConfig
import com.github.bellavik.poplayer.pop.Popi
import com.garrenex.android.R
import com.garrenex.android.databinding.VipUserLoginTipsDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.TaskFinishAwardItem
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.im.messages.VipDayLoginGiftBagMessage
import com.garrenex.android.utils.HCTimeFormatUtil
import com.therouter.TheRouter
import com.therouter.router.Navigator
import java.text.ParseException

class VipUserLoginTipsDialog @Throws(ParseException::class) constructor(context: Context, val vipDayLoginGiftBagMessage: VipDayLoginGiftBagMessage?) : BasePopDialog(context),
    OnDataChangeObserver {
    /**
     * Declared above the init block, so the binding exists before init calls setContentView and
     * initViews.
     */
    private val binding = VipUserLoginTipsDialogBinding.inflate(layoutInflater)
    /**
     * Set only by the buy button; it keeps a PAY_SUCCESS from some other screen from closing this
     * dialog.
     */
    private var clickPayFlag = false

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        setCanceledOnTouchOutside(true)
        initViews()
    }

    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Writing the edited params back to the window applies full width and centring; with a
        // null window, nothing changes.
        window?.attributes = window?.attributes?.also { attr ->
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.CENTER
        }
    }

    override fun show() {
        super.show()
        // Registration happens only on show; a dialog that is built but never shown never receives
        // payment events.
        DataChangeNotification.getInstance().addObserver(IssueKey.PAY_SUCCESS, this)
    }

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.PAY_SUCCESS -> {
                if (clickPayFlag) {
                    dismiss()
                }
            }

            else -> {}
        }
    }

    @Throws(ParseException::class)
    fun initViews() {
        binding.nickName.text = vipDayLoginGiftBagMessage?.nickName
        // Parsing the message date can throw ParseException, which is why both this method and the
        // constructor declare it.
        val dateText = HCTimeFormatUtil.getDateText(vipDayLoginGiftBagMessage?.date, "yyyy-MM-dd")
        binding.date.text = "漫音直播平台 敬上 \n$dateText"
        // A null message counts as not expiring, so the OK-button layout is shown.
        val showExpire = vipDayLoginGiftBagMessage?.isShowExpire ?: false
        if (showExpire) {
            binding.btnOkLayout.visibility = View.GONE
            binding.expireLayout.visibility = View.VISIBLE
            binding.expireTipsLayout.visibility = View.VISIBLE
            // A null expireDay is shown as the text "null" in the sentence.
            binding.expireInfo.text =
                "检测到您的VIP会员将在${vipDayLoginGiftBagMessage?.expireDay}天后自动过期，届时将失去当前每天价值18.8元/天的福利。是否立即续费？"
        } else {
            binding.btnOkLayout.visibility = View.VISIBLE
            binding.expireLayout.visibility = View.GONE
            binding.expireTipsLayout.visibility = View.GONE
        }
        binding.btnOk.setOnClickListener {
            dismiss()
        }
        binding.cancelButVip.setOnClickListener {
            dismiss()
        }
        // The dialog stays open behind the VIP page and waits for PAY_SUCCESS to close it.
        binding.goBuyVip.setOnClickListener {
            clickPayFlag = true
            TheRouter.build(RoutePath.H5.VIP_PAGE).navigation(context)
        }
    }

    /**
     * Runs on every close path, including the buttons, an outside touch and payment, and each call
     * queues another award dialog.
     */
    override fun dismiss() {
        val list = ArrayList<TaskFinishAwardItem>()
        val item = TaskFinishAwardItem()
        item.awardType = "CHAT_CARD"
        item.iconResId = R.drawable.chat_card_icon
        item.awardCount = 20
        // The text is built from awardCount, so 20 gives a suffix of "x20".
        item.iconText = "聊天卡x${item.awardCount}"
        list.add(item)
        // The award dialog is wrapped in a PopLayerView and pushed onto the Popi queue with id 10
        // and priority 1, instead of being shown directly.
        FinishTaskAwardListDialog(context, null, list).let { dialog ->
            PopLayerView(context, dialog)
        }.let { item ->
            Popi.getBuilder()
                .setmPopId(10L)
                .setmPriority(1)
                .setmCancelType(LayerConfig.TRIGGER_CANCEL)
                .setLayerView(item)
                .build()
                .pushToQueue()
        }
        super.dismiss()
        // Removing the observer after closing stops later PAY_SUCCESS events from reaching a
        // closed dialog.
        DataChangeNotification.getInstance().removeObserver(this)
    }
}
