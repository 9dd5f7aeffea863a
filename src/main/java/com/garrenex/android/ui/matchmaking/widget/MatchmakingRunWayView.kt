/*
 * Shows gift announcements one at a time through a single reusable view holder. Incoming messages
 * are queued, the holder plays each one, and its dismiss callback starts a 2000 ms pause before
 * the next message is pulled. When the queue is empty, the view hides itself and drops its
 * children.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.garrenex.android.bean.MatchmakingFullRoomGiftData

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class MatchmakingRunWayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * True during the 2000 ms gap after a message leaves, which blocks showRunWayView.
     */
    private val waitState = AtomicBoolean(false)
    private val messageQueue = LinkedList<MatchmakingFullRoomGiftData>()
    /**
     * Called after the holder has detached its root, so childShow is already false when the pause
     * ends.
     */
    private val viewHolder = MatchmakingRunWayViewHolder(context){
        waitState.set(true)
        postDelayed({
            waitState.set(false)
            showRunWayView()
        }, 2000)
    }

    fun addMessage(message : MatchmakingFullRoomGiftData){
        // addFirst here with pollLast below makes the queue first-in first-out: after A then B are
        // queued, A plays first.
        messageQueue.addFirst(message)
        showRunWayView()
    }

    private fun showRunWayView(){
        if(waitState.get()){
            return
        }
        if(messageQueue.isEmpty()){
            visibility = GONE
            removeAllViews()
            return
        }
        visibility = VISIBLE
        //有View展示着
        if(viewHolder.childShow()){
            return
        }
        messageQueue.pollLast()?.apply {
            viewHolder.setData(this)
            viewHolder.showViewHolder(this@MatchmakingRunWayView)
        }
    }
}
