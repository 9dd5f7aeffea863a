/*
 * Shows a seven-day sign-in strip with a consecutive-day counter, plus a switch that adds or
 * removes a daily reminder event in the system calendar. setData stores the SignInfo and calls
 * updateViews. updateViews highlights the count, passes the detail list to updateItems, and wires
 * and syncs the reminder switch. The switch drives addCalendar and delCalendar, which both check
 * calendar read and write permission first and request it through XXPermissions when it is
 * missing. The same event title string is the key for adding, deleting and looking up the
 * reminder, so all three uses must stay identical.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.HiSignInViewBinding
import com.garrenex.android.databinding.SignInItemBinding
import com.garrenex.android.framework.bean.SignDetailItem
import com.garrenex.android.framework.bean.SignInfo
import com.garrenex.android.framework.utils.SystemCalendarControl
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.view.dialog.HCTipsDialog

class HISignInView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated and attached to this FrameLayout at construction; it is internal, so other code in
     * the module can reach the child views.
     */
    internal val binding = HiSignInViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fixed seven slots in display order. updateItems addresses them by list index, so the detail
     * list is expected to hold at most seven entries.
     */
    private val itemViewBindings = listOf<SignInItemBinding>(
        binding.item1,
        binding.item2,
        binding.item3,
        binding.item4,
        binding.item5,
        binding.item6,
        binding.item7
    )

    /**
     * Last SignInfo given to setData; when it is null, updateViews leaves the counter and items as
     * they are.
     */
    private var mData: SignInfo? = null
    public fun setData(data: SignInfo?) {
        this.mData = data
        updateViews()
    }

    /**
     * Re-renders from mData. When mData is null, only the reminder switch is wired and synced.
     */
    fun updateViews() {
        mData?.let {
            val spannableTableString = SpannableString("已连续签到${it.continueSignInCount}天")
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF3E7B"))
            // The prefix before the number is five characters long, so the number starts at index
            // 5. With continueSignInCount = 12 the coloured span covers 5 to 7. A null count puts
            // the text null in the string and gives an empty span from 5 to 5.
            spannableTableString.setSpan(
                foregroundColorSpan,
                5,
                5 + (it.continueSignInCount?.toString()?.length ?: 0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.signDays.text = spannableTableString
            updateItems(it.detailList)
        }

        // A debounced click reads the switch state. When it is checked, turning the reminder off
        // needs confirmation in a dialog. When it is unchecked, the switch is checked and the
        // reminder is added at once.
        binding.signInRemind.setOnDebouncingClickListener(300) {
            if (binding.signInRemind.isChecked) {
                HCTipsDialog(
                    context,
                    object : HCTipsDialog.OnGetInitDataListener() {
                        override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData? {
                            val data = HCTipsDialog.SingleDlgTypeData()
                            data.title = "取消签到提醒，可能会错过很多奖励哦～"
                            data.content = "确认要取消提醒吗？"
                            data.leftBtnText = "仍要取消"
                            data.rightBtnText = "我再想想"
                            return data
                        }
                    }, { which, data ->   //弹框点击回调listener
                        if (which == HCTipsDialog.LEFT_BTN) {
                            binding.signInRemind.isChecked = false
                            delCalendar()
                        } else if (which == HCTipsDialog.RIGHT_BTN) {
                        }
                    }).show()
            } else {
                binding.signInRemind.isChecked = true
                addCalendar()
            }
        }

        // Syncs the switch with whether the calendar already holds an event under the reminder
        // title, so its state follows the system calendar rather than earlier clicks.
        binding.signInRemind.isChecked = SystemCalendarControl.hasCalendarData(context, "登录漫音直播签到")
    }

    /**
     * Adds the reminder at once when both calendar permissions are held. Otherwise it requests
     * them through PermissionInterceptor and adds only from onGranted; a denial leaves the
     * calendar unchanged.
     */
    private fun addCalendar() {
        if (XXPermissions.isGranted(
                context,
                Permission.READ_CALENDAR,
                Permission.WRITE_CALENDAR
            )
        ) {
            SystemCalendarControl.addSignReminder(
                context,
                "登录漫音直播签到",
                "未来10天，每天早上8点~8.05"
            )
        } else {
            XXPermissions.with(context)
                .permission(
                    Permission.READ_CALENDAR,
                    Permission.WRITE_CALENDAR
                )
                .interceptor(PermissionInterceptor("定时提醒"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        SystemCalendarControl.addSignReminder(
                            context,
                            "登录漫音直播签到",
                            "未来10天，每天早上8点~8.05"
                        )
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        binding.signInRemind.isChecked = false
                    }
                })
        }
    }

    /**
     * Same permission flow as addCalendar, but removes the event under the same title. It is
     * internal, so it can be called elsewhere in the module.
     */
    internal fun delCalendar() {
        if (XXPermissions.isGranted(
                context,
                Permission.READ_CALENDAR,
                Permission.WRITE_CALENDAR
            )
        ) {
            SystemCalendarControl.deleteCalendarEvent(context, "登录漫音直播签到")
        } else {
            XXPermissions.with(context)
                .permission(
                    Permission.READ_CALENDAR,
                    Permission.WRITE_CALENDAR
                )
                .interceptor(PermissionInterceptor("定时提醒"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        SystemCalendarControl.deleteCalendarEvent(context, "登录漫音直播签到")
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {

                    }
                })
        }
    }


    /**
     * Index of the item flagged current. It is found again at the start of each updateItems call,
     * and is 0 when no item is flagged current.
     */
    private var currentDayIndex = 0
    /**
     * Styles each slot from its SignDetailItem: claimed slots get the mask, white text and a
     * dimmed coin, and unclaimed ones show +count. A null list changes nothing.
     */
    fun updateItems(list: List<SignDetailItem>?) {
        list?.let {
            currentDayIndex = it.indexOfFirst { d -> d.current == true }.coerceAtLeast(0)
            for ((index, item) in it.withIndex()) {
                if (item.state == 1) {   // 已领取
                    itemViewBindings[index].mask.visibility = View.VISIBLE
                    itemViewBindings[index].value.setTextColor(context.getColor(R.color.white))
                    itemViewBindings[index].dayIndex.setTextColor(context.getColor(R.color.white))
                    itemViewBindings[index].value.text = "已领取"
                    itemViewBindings[index].dayIndex.text = item.signTitle.toString()
                    itemViewBindings[index].tips.visibility = View.GONE
                    itemViewBindings[index].coinImg.alpha = 0.4f

                    // current is a nullable Boolean, so only an explicit true marks today.
                    if (item.current == true) {
                        currentDayIndex = index
                    }
                } else {  // 未领取
                    itemViewBindings[index].mask.visibility = View.GONE
                    itemViewBindings[index].value.setTextColor(context.getColor(R.color.color_FF9E0D))
                    itemViewBindings[index].dayIndex.setTextColor(context.getColor(R.color.color_FF9E0D))
                    itemViewBindings[index].value.text = "+${item.count}"
                    itemViewBindings[index].dayIndex.text = item.signTitle.toString()
                    itemViewBindings[index].coinImg.alpha = 0.4f
                    itemViewBindings[index].tips.visibility = View.GONE

                    // Today not yet claimed: the coin is shown at full opacity with the
                    // claim-award tip.
                    if (item.current == true) {
                        itemViewBindings[index].coinImg.alpha = 1f
                        itemViewBindings[index].tips.visibility = View.VISIBLE
                        itemViewBindings[index].tips.setImageResource(R.drawable.sign_in_get_award)
                        currentDayIndex = index
                    } else if (index == currentDayIndex + 1 && list[currentDayIndex].state == 1) {  // 明日，且今日已领取
                        itemViewBindings[index].coinImg.alpha = 1f
                        itemViewBindings[index].tips.visibility = View.VISIBLE
                        itemViewBindings[index].tips.setImageResource(R.drawable.sign_in_yestarday)
                    }
                }

                // The seventh slot always becomes the treasure box, whatever its state, overriding
                // the value text, colour and coin image set above.
                if (index == 6) {
                    itemViewBindings[index].value.text = "开宝箱"
                    itemViewBindings[index].value.setTextColor(context.getColor(R.color.color_FF3E7B))
                    itemViewBindings[index].coinImg.setImageResource(R.drawable.award_box_icon)
                }
            }
        }


    }

}
