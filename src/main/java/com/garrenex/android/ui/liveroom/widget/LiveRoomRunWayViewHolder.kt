/*
 * Builds a single-line text banner and runs one message through three chained animations: a 600 ms
 * slide in from the right screen edge, a 4 s accelerating horizontal scroll of the text, and a 600
 * ms slide out to the left. When the last animation ends, the banner is detached and
 * dismissListener is called so the owner can show the next message. setData must be called before
 * showViewHolder.
 */
package com.garrenex.android.ui.liveroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.screenWidth
import com.garrenex.android.roommsg.BaseRoomMessage
import com.garrenex.android.roommsg.RoomTemplateMessage
import com.garrenex.android.utils.MessageUtils

class LiveRoomRunWayViewHolder(context: Context, private val dismissListener: () -> Unit) {

	private val root = FrameLayout(context)

	private val childTextView = TextView(context).apply {
		isSingleLine = true
		gravity = Gravity.CENTER_VERTICAL
		setPadding(dp2px(10), 0, 0, 0)
		textSize = 11f
	}

	init {
		root.addView(childTextView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
	}

	/**
	 * 设置数据进行显示
	 */
	fun setData(message: BaseRoomMessage) {
		// Other message types return without changing text or style, so the banner keeps whatever
		// it showed last.
		if (message !is RoomTemplateMessage) return
		setRunWayStyle(message)
		MessageUtils.setMessageTemplate(childTextView, message)
		// Resets the scroll left over from the previous message's scroll animation.
		childTextView.scrollTo(0, 0)
	}

	/**
	 * 设置跑道特效
	 */
	fun setRunWayStyle(msg: RoomTemplateMessage) {
		// Sources that use the larger backgrounds get 35 dp left and 10 dp bottom padding, and
		// unknown sources fall back to the plain style.
		when (msg.source) {
			"NORMAL" -> {
				root.setBackgroundResource(R.drawable.live_room_run_way_bg)
				childTextView.setPadding(dp2px(10), 0, 0, 0)
			}
			"GIFT" -> {
				root.setBackgroundResource(R.drawable.live_room_run_way_bg)
				childTextView.setPadding(dp2px(10), 0, 0, 0)
			}
			"BIG_EATER" -> {
				root.setBackgroundResource(R.drawable.moliquan_runway_bg)
				childTextView.setPadding(dp2px(35), 0, 0, dp2px(10))
			}
			"MAGIC_BOX_NORMAL" -> {
				root.setBackgroundResource(R.drawable.moliquan_runway_bg)
				childTextView.setPadding(dp2px(35), 0, 0, dp2px(10))
			}
			"MAGIC_BOX_ADVANCED" -> {
				root.setBackgroundResource(R.drawable.lianliquan_runway_bg)
				childTextView.setPadding(dp2px(35), 0, 0, dp2px(10))
			}
			else -> {
				root.setBackgroundResource(R.drawable.live_room_run_way_bg)
				childTextView.setPadding(dp2px(10), 0, 0, 0)
			}
		}
	}

	/**
	 * 显示 viewHolder
	 */
	fun showViewHolder(parent: FrameLayout) {
		addParent(parent)

		ObjectAnimator.ofFloat(root, "translationX", screenWidth.toFloat(), 0f).apply {
			duration = 600
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					super.onAnimationEnd(animation)
					childAnimStart()
				}
			})
		}.start()
	}

	/**
	 * 按文字宽度 执行滚动动画
	 */
	private fun childAnimStart() {
		val childWidth = childTextView.paint.measureText(childTextView.text.toString()).toInt()
		// Scrolls by the text width minus the left padding. For example, 300 px of text with 30 px
		// padding scrolls from 0 to 270.
		ValueAnimator.ofInt(0, childWidth - childTextView.paddingLeft).apply {
			duration = 4000
			interpolator = AccelerateInterpolator()
			addUpdateListener {
				childTextView.scrollTo(it.animatedValue as Int, 0)
			}
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					super.onAnimationEnd(animation)
					dismissViewHolder()
				}
			})
		}.start()
	}

	/**
	 * dismiss 动画
	 */
	private fun dismissViewHolder() {
		ObjectAnimator.ofFloat(root, "translationX", 0f, -screenWidth.toFloat()).apply {
			duration = 600
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					super.onAnimationEnd(animation)
					// Detaching before dismissListener runs lets childShow report false when the
					// owner tries the next message.
					if (root.parent != null) {
						(root.parent as ViewGroup).removeView(root)
					}
					dismissListener()
				}
			})
		}.start()
	}

	/**
	 * True while the banner is attached, from showViewHolder until the slide-out ends.
	 */
	fun childShow() = root.parent != null

	private fun addParent(parent: FrameLayout) {
		// A View can have only one parent, so any earlier attachment is removed first.
		if (root.parent != null) {
			(root.parent as ViewGroup).removeView(root)
		}
		val lp = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
			leftMargin = dp2px(8)
			rightMargin = dp2px(8)
		}
		parent.addView(root, lp)
	}
}
