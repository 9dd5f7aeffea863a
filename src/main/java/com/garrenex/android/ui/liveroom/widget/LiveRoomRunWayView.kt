/*
 * Queues room messages and shows them one at a time through a single reusable holder. After the
 * holder slides a message out, its callback pauses for 50 ms and then shows the next queued
 * message. An empty queue hides and clears this view.
 */
package com.garrenex.android.ui.liveroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.garrenex.android.roommsg.BaseRoomMessage
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class LiveRoomRunWayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	constructor(context: Context) : this(context, null)

	private val waitState = AtomicBoolean(false)
	private val messageQueue = LinkedList<BaseRoomMessage>()
	private val viewHolder = LiveRoomRunWayViewHolder(context) {
		waitState.set(true)
		postDelayed({
			waitState.set(false)
			showRunWayView()
		}, 50)
	}

	fun addMessage(message: BaseRoomMessage) {
		// Adding at the front and polling from the back keeps arrival order.
		messageQueue.addFirst(message)
		showRunWayView()
	}

	fun clearQueue() {
		messageQueue.clear()
		// A banner still on screen finishes its run; its callback then finds the queue empty.
		if (!viewHolder.childShow()) removeAllViews()
	}

	private fun showRunWayView() {
		// 正在执行中
		if (waitState.get()) return

		// 队列为空
		if (messageQueue.isEmpty()) {
			this.visibility = View.GONE
			this.removeAllViews()
			return
		}

		this.visibility = View.VISIBLE

		// 是否 已经显示到View
		if (viewHolder.childShow()) return

		// 获取 消息数据
		val message = messageQueue.pollLast() ?: return
		viewHolder.setData(message)
		viewHolder.showViewHolder(this)
	}
}
