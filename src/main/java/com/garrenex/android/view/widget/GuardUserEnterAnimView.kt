/*
 * Shows guard-member entry banners one at a time. setMessage queues each message and, when no
 * banner is on screen, posts a what-100 message to the main-looper handler, which runs
 * createViewAndShow. Each banner schedules the next poll 1500 ms after its entry animation ends.
 * The first banner slides in from the left, and later ones push the current banner up and out.
 * When the queue runs dry, the last banner slides out to the left, and the view hides itself once
 * no child remains.
 */
package com.garrenex.android.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.getScreenWidth
import com.garrenex.android.roommsg.RoomUserEnterMessage
import java.util.LinkedList

/**
 * 守护成员入场弹出动画
 */
class GuardUserEnterAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Oldest message sits at the tail: setMessage adds at the head and createViewAndShow polls the
     * tail. So messages A then B give [B, A], and A is shown first.
     */
    private val messageQueue: LinkedList<RoomUserEnterMessage> =
        LinkedList<RoomUserEnterMessage>()

    init {
        clipChildren = false
    }

    /**
     * Every show step goes through this handler as what 100, so onDetachedFromWindow can cancel
     * all pending steps with one call.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 100) {
                createViewAndShow()
            }
        }
    }

    fun setMessage(message: RoomUserEnterMessage) {
        messageQueue.addFirst(message)
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
        // A child means a cycle is already running and will poll the queue itself after its delay,
        // so only an idle view starts one here.
        if (this.childCount > 0 || handler.hasMessages(100)) {
            return
        }
        handler.sendEmptyMessage(100)
    }

    private fun createViewAndShow() {
        val message = messageQueue.pollLast()
        if (message == null) {
            handleMessageEmpty()
            return
        }
        val context = context
        val contentView = GuardUserEnterView(context)
        contentView.setData(message)
        val layoutParams =
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        layoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        // When the view is detached, the polled message is dropped and no further step is
        // scheduled.
        if (!isAttachedToWindow) return
        if (this.childCount > 0) {
            val firstView = this.getChildAt(0)
            this.addView(contentView, layoutParams)
            this.showSwitchUpAnim(firstView, contentView)
        } else {
            this.addView(contentView, layoutParams)
            this.showFromLeftEnterAnim(contentView)
        }
    }

    private fun handleMessageEmpty() {
        if (this.childCount == 0) {
            this.visibility = View.GONE
            return
        }
        // The remaining banner slides left by its own width over 500 ms and is removed, then the
        // handler polls again. A message queued meanwhile is shown with the slide-in; otherwise
        // the next pass finds no child and hides the view.
        val firstView = getChildAt(0)
        val scenesAnim = ObjectAnimator.ofFloat(
            firstView, "translationX", 0f,
            -firstView.width.toFloat()
        )
        scenesAnim.duration = 500
        scenesAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(firstView)
                handler.sendEmptyMessage(100)
            }
        })
        scenesAnim.start()
    }

    /**
     * Returning false without dispatching means neither this view nor its banners ever handle
     * touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    private fun showSwitchUpAnim(
        firstView: View,
        secondChild: GuardUserEnterView
    ) {
        val firstViewHeight: Float = firstView.height.toFloat()
        // measure(0, 0) uses UNSPECIFIED specs, which gives the new banner's natural height before
        // layout. The outgoing banner rises by its own height and is removed, then the new one
        // rises from that offset to 0. The two moves play one after the other, 250 ms each,
        // followed by a 1500 ms hold.
        secondChild.measure(0, 0)
        val secondChildHeight: Float = secondChild.measuredHeight.toFloat()
        val enterViewTransY: ObjectAnimator = ObjectAnimator
            .ofFloat(firstView, "translationY", 0f,
                -firstViewHeight)
        enterViewTransY.duration = 250
        enterViewTransY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(firstView)
            }
        })
        val secondViewTransY: ObjectAnimator = ObjectAnimator
            .ofFloat(secondChild, "translationY", secondChildHeight, 0f)
        secondViewTransY.duration = 250
        secondViewTransY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(
                animation: Animator
            ) {
                super.onAnimationEnd(animation)
                handler.sendEmptyMessageDelayed(100, 1500)
            }
        })
        val playUpAnim = AnimatorSet()
        playUpAnim.play(enterViewTransY).before(secondViewTransY)
        playUpAnim.start()
    }

    /**
     * 显示入场动画 从左到右
     */
    private fun showFromLeftEnterAnim(
        root: GuardUserEnterView
    ) {
        val screenWidth = getScreenWidth()
        getChildAt(0).measure(0, 0)
        // The banner starts dp2px(250) pixels left of its resting place, reaches 0 after 500 ms,
        // and then stays 1500 ms before the next poll.
        val enterAnim1 = ObjectAnimator.ofFloat(
            root, "translationX", (-dp2px(250)).toFloat(),
            0f
        )
        enterAnim1.duration = 500
        enterAnim1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(
                animation: Animator
            ) {
                super.onAnimationEnd(animation)
                handler.sendEmptyMessageDelayed(100, 1500)
            }
        })
        enterAnim1.start()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        this.removeAllViews()
        super.onDetachedFromWindow()
    }
}
