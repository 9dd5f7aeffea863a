/*
 * Shows user-entry banners one at a time from a queue. setMessage enqueues a message and, if
 * nothing is on screen, posts message 100 to the main-thread handler, whose createViewAndShow
 * takes the oldest entry and animates it in. The first banner slides in from the left, and later
 * ones push the current banner up while the new one rises from below. After each banner settles,
 * message 100 is posted again 1500 ms later, so the chain runs until the queue is empty. Then the
 * last banner slides out left and the view hides itself, and detaching stops the chain.
 */
package com.garrenex.android.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.roommsg.RoomUserEnterMessage

import java.util.LinkedList

/**
 *
 * @property messageQueue LinkedList<RoomUserEnterMessage>
 */

class TrueLoveUserEnterAnimView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Messages are added at the head and taken from the tail, so banners appear in arrival order.
     */
    private val messageQueue = LinkedList<RoomUserEnterMessage>()

    /**
     * Bound to the main looper so every show step runs on the UI thread; 100 is the only message
     * it acts on.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    createViewAndShow()
                }
            }
        }
    }

    /**
     * 入场动效展示
     * @param message RoomUserEnterMessage
     */
    @SuppressLint("SetTextI18n")
    fun setMessage(message: RoomUserEnterMessage) {
        messageQueue.addFirst(message)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // A banner on screen means the chain is already running and will pick this message up on
        // its next step, so posting here would start a second chain in parallel.
        if (childCount > 0 || handler.hasMessages(100)) {
            return
        }
        handler.sendEmptyMessage(100)
    }

    private fun createViewAndShow() {
        // An empty queue ends the chain through handleMessageEmpty, which either hides the view at
        // once or first slides the last banner out.
        val data = messageQueue.pollLast() ?: return handleMessageEmpty()
        val trueLoveUserEnterView = TrueLoveUserEnterView(context)
        trueLoveUserEnterView.setData(data)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        // When detached, the polled message is not shown and nothing posts message 100 again, so
        // the chain stops here.
        if (!isAttachedToWindow) {
            return
        }
        // A child here is the previous banner; the new one is added above it and the old one is
        // removed when its exit animation ends.
        if (childCount > 0) {
            val curView = getChildAt(0)
            addView(trueLoveUserEnterView, layoutParams)
            showSwitchUpAnim(curView, trueLoveUserEnterView)
        } else {
            addView(trueLoveUserEnterView, layoutParams)
            showFromLeftEnterAnim(trueLoveUserEnterView)
        }
    }

    private fun handleMessageEmpty() {
        if (childCount == 0) {
            visibility = View.GONE
            return
        }
        val animatIn = getChildAt(0)
        val objectAnimator = ObjectAnimator.ofFloat(
            animatIn, "translationX", 0f, -animatIn.width.toFloat()
        )
        objectAnimator.duration = 500
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                removeView(animatIn)
                // A message queued during the slide-out is shown next; otherwise the view, now
                // childless, reaches the childCount == 0 branch and goes GONE.
                handler.sendEmptyMessage(100)
            }
        })
        objectAnimator.start()
    }

    /**
     * ##向上交替动画
     * 流程:
     * 1.上移上一条消息subView.
     * 2.随后从下方移入当前条消息subView.
     * 3.两个动画执行结束后, 延时发送展示下一条消息指令
     * @param animatIn View
     * @param animatOut TrueLoveUserEnterView
     */
    private fun showSwitchUpAnim(animatIn: View, animatOut: TrueLoveUserEnterView) {
        val animatInHeight = animatIn.height.toFloat()
        // Unspecified measure specs give the new banner's height before layout, so it can start
        // exactly one banner height below its final place.
        animatOut.measure(0, 0)
        val animatOutHeight = animatOut.measuredHeight.toFloat()
        val setIn = ObjectAnimator.ofFloat(animatIn, "translationY", 0f, -animatInHeight)
        setIn.duration = 250
        setIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                removeView(animatIn)
            }
        })
        val setOut = ObjectAnimator.ofFloat(animatOut, "translationY", animatOutHeight, 0f)
        setOut.duration = 250
        setOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                handler.sendEmptyMessageDelayed(100, 1500)
            }
        })
        AnimatorSet().run {
            // The old banner moves up fully (250 ms) before the new one rises (250 ms), and only
            // the second animation's end schedules the next step, 1500 ms later.
            play(setIn).before(setOut)
            start()
        }
    }

    /**
     * 第一次从左侧进入动画.此前没有子View
     * 动画结束之后延时发送展示下一条消息指令
     * @param animatIn TrueLoveUserEnterView
     */
    private fun showFromLeftEnterAnim(animatIn: TrueLoveUserEnterView) {
        // The banner starts 200 dp left of its resting spot and reaches offset 0 after 500 ms.
        val objectAnimator = ObjectAnimator.ofFloat(
            animatIn, "translationX",
            -200.dp2px().toFloat(), 0f
        )
        objectAnimator.duration = 500
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                handler.sendEmptyMessageDelayed(100, 1500)
            }
        })
        objectAnimator.start()
    }

    override fun onDetachedFromWindow() {
        // Dropping pending and delayed 100 messages ensures no step runs after detach, and
        // clearing the children makes the next setMessage start again with the slide from the
        // left.
        handler.removeCallbacksAndMessages(null)
        removeAllViews()
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false lets touches pass to the views underneath; the banners never receive
        // input.
        return false
    }
}
