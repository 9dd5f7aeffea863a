/*
 * Shows a short-lived, non-focusable banner at the top of the screen for an incoming IM message,
 * and lets a tap open that conversation. show stores the message, binds sender and preview text
 * for private conversations and posts a dismiss after 3000 ms on the main thread. The dismiss
 * listener clears every pending callback, so an old timer never closes a newer banner. Touches on
 * the banner are consumed. A release after little vertical movement counts as a tap and routes by
 * the foreground activity; any release dismisses the banner.
 */
package com.garrenex.android.view.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat

import com.garrenex.android.databinding.LayoutMessageNotificationBinding
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.im.messages.ChatUpTextMessage
import com.garrenex.android.im.messages.HiGiftMessage
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.live.CallingActivity
import com.garrenex.android.ui.matchmaking.MatchmakingRoomActivity
import com.garrenex.android.utils.FloatPermission

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

class MessageNotificationPop(context: Context) : PopupWindow(context) {

    /**
     * This is set by each show and read by clickMessage, so a tap always acts on the most recently
     * shown message.
     */
    private var currentMessage: Message? = null

    private val binding = LayoutMessageNotificationBinding.inflate(LayoutInflater.from(context))

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 上下拖拽还是点击的阈值
     */
    private val threshold = dp2px(10)

    /**
     * This is the rawY of the last ACTION_DOWN. Screen coordinates keep the drag distance
     * independent of where the banner sits.
     */
    private var startY: Float = 0f

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Because the banner is not focusable, the activity underneath keeps focus and input while
        // it is visible.
        isFocusable = false
        //透明背景
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isOutsideTouchable = false
        isTouchable = true
        PopupWindowCompat.setWindowLayoutType(this, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)

        setOnDismissListener {
            handler.removeCallbacksAndMessages(null)
        }

        setTouchListener()
    }

    fun show(parent: View, message: Message){
        currentMessage = message
        if (isShowing){
            // Dismissing first also runs the dismiss listener, which cancels the previous 3000 ms
            // timer before a new one is posted.
            dismiss()
        }
        // Only private conversations rebind the views; for other types the banner shows whatever
        // content was bound last.
        when(message.conversationType){
            Conversation.ConversationType.PRIVATE -> {
                showPrivateContent(message)
            }
            else -> 0
        }
        // The negative y offset of 100 px shifts the banner upward from the top gravity position.
        showAtLocation(parent, Gravity.TOP, 0, -100)
        handler.postDelayed({
            dismiss()
        }, 3000)
    }

    private fun showPrivateContent(message: Message){
        try {
            val messageContent = message.content
            val userInfo = messageContent.userInfo
            if (userInfo !=null){
                binding.rivHead.loadUrl(userInfo.portraitUri?.toString())
                binding.tvNickName.text = userInfo.name
            }else{
                // Without attached user info, the nickname falls back to the app id derived from
                // the sender id, or empty text if none is found, and the avatar is cleared.
                binding.tvNickName.text = toAppId(message.senderUserId)?.toString() ?: ""
                binding.rivHead.loadUrl(null)
            }
            // Content types not listed here leave tvContent holding the previous message's text.
            if (messageContent is TextMessage) {
                binding.tvContent.text = messageContent.content
            }else if (messageContent is HQVoiceMessage){
                binding.tvContent.text = "[语音消息]"
            }else if (messageContent is ImageMessage){
                binding.tvContent.text = "[图片消息]"
            }else if (messageContent is HiGiftMessage){
                binding.tvContent.text = "${messageContent.giftName}x${messageContent.giftCount}"
            }else if (messageContent is ChatUpTextMessage){
                binding.tvContent.text = messageContent.content
            }
            // The action label depends on whether the logged-in user sent the message, comparing
            // the sender against the login id converted to its IM id.
            if (message.senderUserId == LoginInfoManager.loginId().toRongId()) {
                binding.textReply.text = "查看"
            } else {
                binding.textReply.text = "回复"
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun setTouchListener(){
        // Masking the action ignores pointer-index bits. Returning true consumes every event, so
        // the banner never passes touches through.
        binding.root.setOnTouchListener { view, motionEvent ->
            when(motionEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    startY = motionEvent.rawY
                }

                MotionEvent.ACTION_UP -> {
                    // With a threshold of 30 px, a down at rawY 300 and an up at 320 counts as a
                    // tap and opens the chat. An up at 340 only dismisses.
                    if (Math.abs(motionEvent.rawY - startY) < threshold) {
                        clickMessage()
                    }
                    dismiss()
                }
                else -> Unit
            }
            true
        }
    }

    /**
     * This does nothing when no message has been shown or no activity is in the foreground.
     */
    private fun clickMessage(){
        val currentMessage = this@MessageNotificationPop.currentMessage ?: return
        val currentActivity = ActivityLifecycleManager.getInstance().currentActivity ?: return
        when(currentActivity){
            is CallingActivity -> {
                // During a call the float view is opened before navigating so the call stays
                // active. Without overlay permission the user only gets a toast and stays on the
                // call screen.
                if (FloatPermission.hasPermission(currentActivity)) {
                    RoomManager.get1v1Room().openFloatView()
                    currentActivity.navigateConversation(currentMessage.targetId, currentMessage.conversationType)
                } else {
                    PromptUtils.showToast("请先开启悬浮窗权限，可以将通话窗口最小化")
                }
            }
            is MatchmakingRoomActivity -> {
                // The matchmaking room activity is finished after navigating, and its room is then
                // shown as a floating view.
                currentActivity.navigateConversation(currentMessage.targetId, currentMessage.conversationType)
                currentActivity.finish()
                RoomManager.getMatchMakingRoom().showFloatRoom()
            }
            else ->{
                currentActivity.navigateConversation(currentMessage.targetId, currentMessage.conversationType)
            }
        }
    }

}
