/*
 * A draggable floating card for a matchmaking room, added to this FrameLayout at a fixed 96×102 dp
 * size. The card shows either a live video texture or an animated avatar. A ViewDragHelper takes
 * the touch stream through onInterceptTouchEvent and onTouchEvent, keeps the card inside this
 * view's bounds and records each new position in topMargin and leftMargin. Tapping the card opens
 * the room stored by setRoomId. The close icon asks for confirmation before leaving the room.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.customview.widget.ViewDragHelper

import com.garrenex.android.databinding.LayoutMatchmakingFloatBinding
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.screenHeight
import com.garrenex.android.framework.utils.screenWidth
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.view.widget.SimpleMessageDialog

class MatchmakingFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs){
    /**
     * Inflated without a parent, so the card's size comes only from the explicit layout params
     * built in init.
     */
    private val bindView = LayoutMatchmakingFloatBinding.inflate(LayoutInflater.from(context))
    val textureView get() = bindView.textureVideo
    /**
     * Initial top position is 250 dp above the screen bottom, for example 2000 − 750 = 1250 px at
     * a density of 3.
     */
    private var topMargin = screenHeight - dp2px(250)
    /**
     * With a 96 dp card width, starting 112 dp from the right edge leaves a 16 dp gap to that
     * edge.
     */
    private var leftMargin = screenWidth - dp2px(112)
    private val viewDragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the inflated card can be grabbed, so touches on empty space never start a drag.
            return child == bindView.root
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // A positive range lets the helper treat horizontal movement as a drag; it equals the
            // free space beside the card.
            return width - child.measuredWidth
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return height - child.measuredHeight
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps the card fully inside the parent: with width 1080 and a 288 px card, left 900
            // becomes 792 and left −20 becomes 0.
            var left = left
            left =  when {
                left > width - child.measuredWidth -> {
                    width - child.measuredWidth
                }
                left < 0 -> {
                    0
                }
                else -> {
                    left
                }
            }
            return left
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Same clamping as the horizontal case, between 0 and height minus the card height.
            var top = top
            top = when {
                top > height - child.measuredHeight -> {
                    height - child.measuredHeight
                }
                top < 0 -> {
                    0
                }
                else -> top
            }
            return top
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            //保存当前位置
            topMargin = top
            leftMargin = left
            val params = changedView.layoutParams as FrameLayout.LayoutParams
            params.topMargin = top
            params.leftMargin = left
        }
    }

    /**
     * A sensitivity of 1.0 keeps the helper's normal touch slop, so small movements still count as
     * taps on the card.
     */
    private val dragHelper = ViewDragHelper.create(this, 1.0f, viewDragCallback)
    /**
     * Stays empty until setRoomId is called, and a tap before then navigates with the empty id.
     */
    private var currentRoomId = ""
    init {
        val layoutParams = FrameLayout.LayoutParams(dp2px(96), dp2px(102));
        layoutParams.topMargin = topMargin
        layoutParams.leftMargin = leftMargin
        addView(bindView.root, layoutParams)
        bindView.root.setOnClickListener {
            RoomManager.matchMakingRoom.navigation(currentRoomId,context)
        }
        // The positive button's handler is empty, so only the negative button calls leaveRoom.
        bindView.imageClose.setOnClickListener {
            SimpleMessageDialog.Builder(context)
                .setTitle("是否要关闭房间并退出")
                .setMessage("如您不想关闭房间，可以将房间最小化")
                .setPositiveButton("取消"){_,_ ->  }
                .setNegativeButton("仍要关闭"){_,_ ->
                    RoomManager.matchMakingRoom.leaveRoom()
                }
                .build()
                .show()
        }
    }

    fun setRoomId(roomId : String){
        currentRoomId = roomId
    }

    fun bindViewData(texturePlay : Boolean, avatar: String?){
        // True shows the video texture. False hides it, starts the Lottie animation and loads the
        // avatar into the other group.
        if(texturePlay){
            bindView.rootOther.visibility = View.GONE
            bindView.textureVideo.visibility = View.VISIBLE
        }else{
            bindView.rootOther.visibility = View.VISIBLE
            bindView.textureVideo.visibility = View.GONE
            bindView.lottieAnim.playAnimation()
            bindView.imageAvatar.loadUrl(avatar)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The helper decides interception, so the card's click listener still receives taps that
        // never pass the drag slop.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event must reach the helper for drags to follow the finger; the return value still
        // comes from the FrameLayout.
        dragHelper.processTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
