/*
 * Shows a seven-day sign-in card built from a SignInfo, and either performs today's sign-in over
 * the network or sends the user to the welfare page. Construction inflates the layout, makes the
 * window a transparent, centred, wrap-width box, wires the two buttons and then draws the views
 * through initViews, which calls updateItems. The action button branches on signInfo.currentState:
 * 0 starts the sign-in request, and any other value dismisses and navigates. A successful request
 * runs clickSignBtn, closes this dialog and opens an award dialog for the current day's coin
 * count.
 */
package com.garrenex.android.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.garrenex.android.R
import com.garrenex.android.databinding.SignInDialogBinding
import com.garrenex.android.databinding.SignInItemV2Binding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.SignDetailItem
import com.garrenex.android.framework.bean.SignInfo
import com.garrenex.android.framework.bean.TaskFinishAwardItem
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil

class SignInDialog(
    context: Context,
    val signInfo: SignInfo,
    val clickSignBtn: () -> Unit,
) : BasePopDialog(context) {
    private val binding: SignInDialogBinding = SignInDialogBinding.inflate(layoutInflater)

    /**
     * Position in this list matches the index in detailList, so entry i is drawn into item i+1.
     */
    private var itemViewBindings: List<SignInItemV2Binding> = listOf(
        binding.item1, binding.item2,
        binding.item3, binding.item4, binding.item5, binding.item6, binding.item7
    )

    /**
     * Index of the entry flagged current, found at the start of updateItems (0 when none is
     * flagged); the entry after it checks this index to decide on the "yesterday" tip.
     */
    private var currentDayIndex: Int = 0

    private var mData: SignInfo? = signInfo

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.signAndGetCoin.setOnClickListener {
            val currentState = signInfo.currentState
            // Only state 0 sends the sign-in request; every other state, including 1, which
            // initViews labels as "more rewards", dismisses and opens the welfare page.
            if (currentState == 0) {
                signInAndGetAward()
            } else {
                dismiss()
                UnRealPersonAuthRestrictionsUtil.goWelfarePage(context)
            }
        }

        initViews()
    }

    private fun setWindowsAttributes() {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun signInAndGetAward() {
        val call =
            RetrofitService.getMainApiService().welfareCenterSignIn()
        // The request is enqueued asynchronously, so the dialog stays open until the response
        // arrives.
        call.enqueue(object : RequestCallback<BaseResult> {
            override fun onRequestSuccess(result: BaseResult) {
                // The caller's callback runs first, then this dialog closes before the award
                // dialog is shown.
                clickSignBtn.invoke()
                dismiss()
                val list = ArrayList<TaskFinishAwardItem>()
                val item = TaskFinishAwardItem()
                item.awardType = "COIN"
                item.iconResId = R.drawable.hi_coin_icon_big
                // The award amount is the count of the detail entry marked current; if no entry is
                // marked, awardCount stays null.
                item.awardCount = signInfo.detailList?.find { it.current == true }?.count
                item.iconText = "获得${item.awardCount}个钻石"
                list.add(item)
                FinishTaskAwardListDialog(context, null, list).show()
            }

            // On failure, the server message is toasted only if there is one, and the dialog
            // remains open.
            override fun onRequestFailure(result: BaseResult?) {
                result?.message?.let {
                    PromptUtils.showToast(it)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        // mData starts as the same SignInfo passed to the constructor; nothing is drawn when it is
        // null.
        mData?.let {
            updateItems(it.detailList)
            val string =
                SpannableString("已连续签到${it.continueSignInCount}天")
            val span = ForegroundColorSpan(Color.parseColor("#FF3E7B"))
            // The span starts at 5 because the fixed prefix has five characters, and it covers
            // exactly the digits of the count: for 12, the text is 已连续签到12天 and the span runs from
            // 5 to 7. A null count gives an empty span.
            string.setSpan(
                span,
                5,
                5 + (it.continueSignInCount?.toString()?.length ?: 0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.signInfo.text = string
            // currentState 1 shows the "more rewards" label; every other value shows the sign-in
            // label.
            binding.signAndGetCoin.text = if (it.currentState == 1) {
                "领取更多奖励"
            } else {
                "签到领钻石"
            }

        }
    }

    @SuppressLint("SetTextI18n")
    fun updateItems(sDetailList: List<SignDetailItem>?) {
        // Entries are drawn in order. State 1 means claimed (mask shown, white text, tip hidden);
        // any other state shows +count in orange with a dimmed icon.
        sDetailList?.let { currentDayIndex = it.indexOfFirst { d -> d.current == true }.coerceAtLeast(0) }
        sDetailList?.forEachIndexed { index, signDetailItem ->
            //已领取状态
            if (signDetailItem.state == 1) {
                itemViewBindings[index].mask.visibility = View.VISIBLE
                itemViewBindings[index].value.setTextColor(context.getColor(R.color.white))
                itemViewBindings[index].dayIndex.setTextColor(context.getColor(R.color.white))

                itemViewBindings[index].value.text = "已领取"
                itemViewBindings[index].dayIndex.text = signDetailItem.signTitle.toString()
                itemViewBindings[index].tips.visibility = View.GONE
                itemViewBindings[index].coinImg.alpha = 0.4f
                // A claimed current entry still records its index, so the following entry can get
                // the "yesterday" tip.
                if (signDetailItem.current == true) {
                    currentDayIndex = index
                }
            } else {//未领取状态
                itemViewBindings[index].mask.visibility = View.GONE
                itemViewBindings[index].value.setTextColor(context.getColor(R.color.color_FF9E0D))
                itemViewBindings[index].dayIndex.setTextColor(context.getColor(R.color.color_FF9E0D))

                itemViewBindings[index].value.text = "+" + signDetailItem.count
                itemViewBindings[index].dayIndex.text = signDetailItem.signTitle.toString()
                itemViewBindings[index].coinImg.alpha = 0.4f
                itemViewBindings[index].tips.visibility = View.GONE

                //今天
                if (signDetailItem.current == true) {
                    // An unclaimed current entry is today's: its icon goes to full opacity and the
                    // get-award tip appears.
                    itemViewBindings[index].coinImg.alpha = 1f
                    itemViewBindings[index].tips.visibility = View.VISIBLE
                    itemViewBindings[index].tips.setImageResource(R.drawable.sign_in_get_award)
                    currentDayIndex = index
                } else if (index == currentDayIndex + 1) {
                    //昨天已签到
                    if (sDetailList[currentDayIndex].state == 1) {
                        // Reached only for the entry right after currentDayIndex, and only when
                        // that entry is claimed. For example, if index 2 is current and claimed,
                        // index 3 gets full opacity and the yesterday tip.
                        itemViewBindings[index].coinImg.alpha = 1f
                        itemViewBindings[index].tips.visibility = View.VISIBLE
                        itemViewBindings[index].tips.setImageResource(R.drawable.sign_in_yestarday)
                    }
                }
            }
            //第七天显示开宝箱
            if (index == 6) {
                // This runs after the state branch, so the seventh slot always shows the
                // treasure-box label, colour and icon, replacing "已领取" or the +count.
                itemViewBindings[index].value.text = "开宝箱"
                itemViewBindings[index].value.setTextColor(context.getColor(R.color.color_FF3E7B))
                itemViewBindings[index].coinImg.setImageResource(R.drawable.award_box_icon)
            }
        }
    }
}
