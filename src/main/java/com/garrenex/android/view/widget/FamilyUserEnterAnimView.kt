/*
 * Plays room-entry banners one at a time from a queue. setMessage queues a message and, when no
 * banner is on screen, posts what 100. The main-thread handler then runs createViewAndShow, which
 * takes the oldest message. The first banner slides in from the right, and each later banner
 * pushes the current one upward. Every banner stays for 1500 ms before the next 100 runs. When the
 * queue runs dry, the last banner slides out to the left, and one more 100 finds no child and
 * hides the view.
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
import com.garrenex.android.bean.PPSeMessage
import com.garrenex.android.framework.utils.screenWidth
import java.util.LinkedList

/**
 * @Description: 家族用户进场动画
 */
class FamilyUserEnterAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Adding at the head and taking from the tail makes the queue first-in, first-out: if A and
     * then B arrive, A is shown first.
     */
    private val messageQueue = LinkedList<PPSeMessage>()
    private val handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    createViewAndShow()
                }

                else -> {}
            }
        }
    }

    fun setMessage(message: PPSeMessage) {
        messageQueue.addFirst(message)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // While a banner is on screen, the delayed 100 from its animation will pick up the new
        // message. Posting another here would start a second, parallel chain.
        if (childCount > 0 || handler.hasMessages(100)) return
        handler.sendEmptyMessage(100)
    }

    private fun createViewAndShow() {
        // A null result means the queue is empty.
        val message = messageQueue.pollLast()
        if (message == null) {
            handleMessageEmpty()
            return
        }
        val root = FamilyUserEnterView(context).apply {
            setData(message)
        }
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        // When detached, the message is already taken but nothing is shown and no further 100 is
        // posted, so the chain stops.
        if (isAttachedToWindow.not()) return
        if (childCount > 0) {
            val oldView = getChildAt(0)
            addView(root, params)
            showSwitchUpAnim(oldView, root)
        } else {
            addView(root, params)
            showFromLeftEnterAnim(root)
        }
    }

    private fun handleMessageEmpty() {
        // The exit finishes by posting 100 again. If no new message arrived, that call lands here
        // with no child and hides the view.
        if (childCount == 0) {
            visibility = View.GONE
            return
        }
        val firstView = getChildAt(0)
        val offsetValueAnim =
            ObjectAnimator.ofFloat(firstView, "translationX", 0f, -firstView.width.toFloat())
        offsetValueAnim.apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    removeView(firstView)
                    handler.sendEmptyMessage(100)

                }
            })
        }
        offsetValueAnim.start()
    }

    private fun showSwitchUpAnim(firstView: View, secondChild: FamilyUserEnterView) {
        val offsetValue = firstView.height.toFloat()
        // measure(0, 0) asks for an UNSPECIFIED size, which gives the new banner a height before
        // layout. Example: a 40 px banner starts 40 px low and rises to 0.
        secondChild.measure(0, 0)
        val secondHeight = secondChild.measuredHeight.toFloat()
        val firstAnim = ObjectAnimator.ofFloat(firstView, "translationY", 0f, -offsetValue).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    removeView(firstView)

                }
            })
        }
        val secondAnim =
            ObjectAnimator.ofFloat(secondChild, "translationY", secondHeight, 0f).apply {
                duration = 250
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        handler.sendEmptyMessageDelayed(100, 1500)

                    }
                })
            }
        AnimatorSet().apply {
            // The old banner leaves and is removed (250 ms) before the new one rises (250 ms). The
            // 1500 ms hold starts only after the rise.
            play(firstAnim).before(secondAnim)
        }.start()
    }

    private fun showFromLeftEnterAnim(root: FamilyUserEnterView) {
        val offsetValueAnim =
            ObjectAnimator.ofFloat(root, "translationX", screenWidth.toFloat(), 0f)
        offsetValueAnim.apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    handler.sendEmptyMessageDelayed(100, 1500)
                }
            })
        }
        offsetValueAnim.start()
    }

    override fun onDetachedFromWindow() {
        // Drops pending 100 posts so no banner is built for a detached view. Queued messages stay
        // in messageQueue.
        handler.removeCallbacksAndMessages(null)
        removeAllViews()
        super.onDetachedFromWindow()
    }

    /**
     * Returning false without calling super means children never get touches, and events fall
     * through to the views beneath.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
