/*
 * Shows a gift-streak banner that slides in from the left, fills in the gift's details and a
 * running count, then slides away after a pause. Callers queue gifts with pushGiftItem, and a
 * main-thread Handler drains that queue one item at a time. The isBinding flag stays set from the
 * moment an item is taken until bindNumber clears it and posts the next drain message, so items
 * never overlap even across the 500 ms slide animations. When the count view reports that it has
 * finished, a dismiss is scheduled 4 s later. Each new item cancels that pending dismiss. After
 * the banner hides, the count is reset 16 s later unless the banner is shown again first.
 */
package com.garrenex.android.view.pop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.garrenex.android.R
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.widget.PPGiftStreakNumView

import java.util.LinkedList

/**
 * singleScenes decides both how a new gift is matched against the one on screen and which label
 * layout is used.
 */
class GiftStreakPopWindow constructor(context: Context, private val singleScenes: Boolean = true) : PopupWindow(context) {

    companion object {
        /**
         * These are the Handler message codes: drain the queue, hide the banner, and reset the
         * count view.
         */
        private const val PUSH_VALUE = 0

        private const val DISMISS_TAG = 1

        private const val RESET_VALUE = 2
    }

    private var currentGiftItem: PPGiftItem? = null
    /**
     * This is set when an item is taken from the queue and cleared only in bindNumber, so a
     * PUSH_VALUE that arrives mid-animation returns without doing anything.
     */
    private var isBinding: Boolean = false //正在填充数字
    private var isDismissAniming: Boolean = false //正在隐藏
    /**
     * Items are added at the head and polled from the tail, so they are handled in arrival order:
     * pushing A then B gives [B, A], and pollLast yields A first.
     */
    private val giftItemQueue = LinkedList<Pair<PPGiftItem, Boolean>>()
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                PUSH_VALUE -> pushGiftValue()
                DISMISS_TAG -> dismiss()
                RESET_VALUE -> textCount.reset()
            }
        }
    }

    init {
        // This inflate must stay above the findViewById properties below, because Kotlin runs
        // initializers in the order they are written.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_gift_streak_pp, null)
    }

    private val textCount: PPGiftStreakNumView = contentView.findViewById(R.id.text_count)
    private val imageAvatar: ImageView = contentView.findViewById(R.id.image_avatar)
    private val textGiftName: TextView = contentView.findViewById(R.id.text_gift_name)
    private val imageGift: ImageView = contentView.findViewById(R.id.image_gift)

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = dp2px(40)
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = false
        isTouchable = false
        // The delay starts only when the count view signals its end, and pushGiftValue removes it
        // if another gift arrives first.
        textCount.setEndListener { handler.sendEmptyMessageDelayed(DISMISS_TAG, 4000L) }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // The content starts hidden and becomes visible only when showAnim slides it in.
        contentView.visibility = View.INVISIBLE
        super.showAtLocation(parent, gravity, x, y)
        // A reshow cancels the count reset that the last dismiss scheduled, so the count view
        // keeps its state.
        handler.removeMessages(RESET_VALUE)
    }

    /**
     * 设置用户头像
     */
    fun setAvatar(userAvatar: String) {
        imageAvatar.loadUrl(userAvatar)
    }

    /**
     * 加入连击队列
     */
    fun pushGiftItem(item: PPGiftItem, firstShow: Boolean) {
        this.giftItemQueue.addFirst(Pair(item, firstShow))
        this.handler.sendEmptyMessage(PUSH_VALUE)
    }

    /**
     * 填充最新的礼物
     */
    private fun pushGiftValue() {
        // Only one item is processed at a time, and bindNumber retries the queue once this one
        // finishes.
        if (this.isBinding || this.isDismissAniming) {
            return
        }
        val giftPair = giftItemQueue.pollLast() ?: return
        val giftItem = giftPair.first
        val firstShow = giftPair.second
        this.isBinding = true

        val currentItem = currentGiftItem //当前显示的礼物
        // A new item keeps the banner up by cancelling any pending 4 s auto-dismiss.
        handler.removeMessages(DISMISS_TAG)

        if (currentItem == null) {
            this.currentGiftItem = giftItem
            bindViewData(giftItem)
            showAnim {
                bindNumber(giftItem.number)
            }
        } else {
            val checkSwitch = checkSwitchItem(currentItem, giftItem)
            if (checkSwitch) {//是否需要切换礼物
                this.currentGiftItem = giftItem
                // When firstShow is true, the slide-out of the old item is skipped and the new one
                // slides straight in.
                if (firstShow) {
                    bindViewData(giftItem)
                    showAnim {
                        bindNumber(giftItem.number)
                    }
                } else {
                    dismissAnim {
                        bindViewData(giftItem)
                        showAnim {
                            bindNumber(giftItem.number)
                        }
                    }
                }
            } else {//数字连加
                // For the same gift, only the number is updated; with firstShow it slides in
                // first.
                if (firstShow) {
                    showAnim {
                        bindNumber(giftItem.number)
                    }
                } else {
                    bindNumber(giftItem.number)
                }
            }
        }

    }

    /**
     * 销毁自己
     */
    fun destroy() {
        // All pending push, dismiss and reset messages are dropped, and the base dismiss hides the
        // window at once without the slide-out.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun dismiss() {
        // This guard ignores repeat calls while the window is hidden or already sliding out.
        if (isShowing && !isDismissAniming) {
            dismissAnim {
                if (giftItemQueue.isNotEmpty()) {
                    // Items queued during the slide-out are shown again instead of hiding.
                    currentGiftItem = null
                    handler.sendEmptyMessage(PUSH_VALUE)
                } else {
                    super.dismiss()
                    handler.sendEmptyMessageDelayed(RESET_VALUE, 16 * 1000L)
                }
            }
        }
    }

    /**
     * 是否需要更换view
     */
    @Suppress("IfThenToSafeAccess")
    private fun checkSwitchItem(currentItem: PPGiftItem, newItem: PPGiftItem): Boolean {
        // In multi-user mode, the same gift id from a different sender or to a different receiver
        // still switches the view; in single mode only the id matters.
        return when {
            singleScenes -> currentItem.id != newItem.id //单人模式,多人模式
            currentItem.id != newItem.id -> true
            currentItem.sendUserName != newItem.sendUserName -> true
            else -> currentItem.sendToUserName != newItem.sendToUserName
        }
    }

    /**
     * 绑定view数据
     */
    private fun bindViewData(item: PPGiftItem) {
        if (singleScenes) {
            bindSingleScenesViewData(item)
        } else {
            bindMultiScenesViewData(item)
        }
    }

    /**
     * 单人模式，绑定view数据
     */
    private fun bindSingleScenesViewData(item: PPGiftItem) {
        val builder = SpannableStringBuilder()

        val string1 = SpannableString("送出\n")
        string1.setSpan(ForegroundColorSpan(Color.parseColor("#CCFFFFFF")), 0, string1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string1.setSpan(AbsoluteSizeSpan(10, true), 0, string1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string1)

        // The gift name is shortened through StringUtils.formatStringMaxLength with a limit of 4,
        // under a fixed small first line.
        val string2 = SpannableString(StringUtils.formatStringMaxLength(item.name, 4))
        string2.setSpan(ForegroundColorSpan(Color.WHITE), 0, string2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string2.setSpan(AbsoluteSizeSpan(14, true), 0, string2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string2)

        textGiftName.text = builder

        imageGift.loadUrl(item.imgUrl)
        // Binding a different gift restarts the count display.
        textCount.reset()
    }

    /**
     * 多人模式，绑定view数据
     */
    private fun bindMultiScenesViewData(item: PPGiftItem) {
        val builder = SpannableStringBuilder()

        // Missing sender or receiver names become empty strings before they are shortened.
        val sendUserName = StringUtils.formatStringMaxLength(item.sendUserName ?: "", 5)
        val string1 = SpannableString("$sendUserName\n")
        string1.setSpan(ForegroundColorSpan(Color.WHITE), 0, string1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string1.setSpan(AbsoluteSizeSpan(10, true), 0, string1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string1)

        val sendToUserName = StringUtils.formatStringMaxLength(item.sendToUserName ?: "", 4)
        val string2 = SpannableString("送给 $sendToUserName")
        string2.setSpan(ForegroundColorSpan(Color.parseColor("#CCFFFFFF")), 0, string2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string2.setSpan(AbsoluteSizeSpan(10, true), 0, string2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string2)

        textGiftName.text = builder

        imageGift.loadUrl(item.imgUrl)
        textCount.reset()
    }

    /**
     * Completing a bind releases isBinding and immediately asks the handler to process the next
     * queued item.
     */
    fun bindNumber(number: Long?) {
        textCount.setNumber(number)
        this.isBinding = false
        handler.sendEmptyMessage(PUSH_VALUE)
    }

    private fun showAnim(animEnd: () -> Unit) {
        contentView.visibility = View.VISIBLE
        // The banner always slides in from 239 dp to the left, whatever its measured width.
        val distance = dp2px(239f)
        val animator = ObjectAnimator.ofFloat(contentView, "translationX", -distance, 0f)
        animator.duration = 500
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                animEnd()
            }
        })
        animator.start()
    }

    private fun dismissAnim(animEnd: () -> Unit) {
        this.isDismissAniming = true
        // The slide-out uses the view's current measured width, so the banner moves fully off to
        // the left.
        val distance = contentView.width.toFloat()
        val animator = ObjectAnimator.ofFloat(contentView, "translationX", 0f, -distance)
        animator.duration = 500
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // The flag is cleared before the callback, so a dismiss issued inside animEnd is
                // not blocked.
                isDismissAniming = false
                animEnd()
            }
        })
        animator.start()
    }

}
