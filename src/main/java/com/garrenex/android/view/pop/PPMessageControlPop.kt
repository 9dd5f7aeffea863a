/*
 * Builds and shows a small horizontal menu of actions over a chat message bubble in a RongCloud
 * conversation. show() inflates the content, where getContentView picks actions from the message
 * type, its direction and whether it can be recalled. show() then measures the content to center
 * it on the anchor and picks a y offset that puts the menu below or above the anchor. Each action
 * view has a fixed id and sends clicks to onClick, which runs copy, delete, speech-to-text or
 * recall and then dismisses the window held in pop. Delete and recall are asynchronous SDK calls
 * whose results only show a toast.
 */
package com.garrenex.android.view.pop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.widget.PopupWindowCompat

import com.garrenex.android.R
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.im.listener.MessageViewClick

import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage

/**
 * Takes the message the menu acts on, the bubble view it is anchored to, the conversation target
 * id used for remote deletion, and the adapter listener that receives the speech-to-text request.
 */
class PPMessageControlPop(
    private val message: Message,
    private val anchorView: View,
    private val targetId: String,
    private val listener: IViewProviderListener<UiMessage>
) :
    View.OnClickListener {
    /**
     * Null until show() runs; onClick dismisses through it with a safe call.
     */
    private var pop: PopupWindow? = null
    private val tag = "PPMessageControlPop"

    fun show() {
        val context = anchorView.context
        val contentView = getContentView(context)
        // Height is fixed at 50dp, the same amount getYOffset adds when it lifts the menu above
        // the anchor. The transparent background leaves the inflated layout, arrow included, to
        // draw its own shape.
        pop = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(50), true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        pop?.let {
            // Offsets are computed only after the PopupWindow exists, because getXOffset measures
            // its content view. LEFT gravity makes the x offset relative to the anchor's left
            // edge.
            PopupWindowCompat.showAsDropDown(
                it, anchorView, getXOffset(it),
                getYOffset(), Gravity.LEFT
            )
        }


    }

    private fun getContentView(context: Context): View {
        // Inflated with a null parent, so the root's XML layout params are not applied. The layout
        // must contain ll_action and fl_root.
        return LayoutInflater.from(context).inflate(R.layout.pop_message_control, null).apply {
            val llAction = findViewById<LinearLayout>(R.id.ll_action)
            // Actions are added in this order: copy, speech-to-text, delete, recall. The first two
            // each add a divider after themselves, so a divider always comes before delete when
            // they are present. Recall adds its divider before itself.
            if (checkAddCopyAction()) {
                val actionCopy = createActionText("复制")
                actionCopy.id = R.id.message_control_copy
                actionCopy.setOnClickListener(this@PPMessageControlPop)
                llAction.addView(actionCopy)
                llAction.addView(createLineView())
            }

            // Speech-to-text is offered only for received high-quality voice messages (object name
            // RC:HQVCMsg).
            if (message.messageDirection == Message.MessageDirection.RECEIVE && message.objectName == "RC:HQVCMsg") {
                val voiceText = createActionText("转文字")
                voiceText.id = R.id.message_control_voicetext
                voiceText.setOnClickListener(this@PPMessageControlPop)
                llAction.addView(voiceText)
                llAction.addView(createLineView())
            }


            // Delete is added unconditionally, so the menu always has at least one action.
            val actionDelete = createActionText("删除")
            actionDelete.id = R.id.message_control_delete
            actionDelete.setOnClickListener(this@PPMessageControlPop)
            llAction.addView(actionDelete)

            // 检查消息是否可以撤回
            if (message.conversationType == Conversation.ConversationType.PRIVATE && checkPrivateShowRecall(
                    message
                )
            ) {
                val actionRecall = createActionText("撤回")
                actionRecall.id = R.id.message_control_withdraw
                actionRecall.setOnClickListener(this@PPMessageControlPop)

                llAction.addView(createLineView())
                llAction.addView(actionRecall)
            }

            // 检查锚点位置,添加箭头
            val flRoot = findViewById<FrameLayout>(R.id.fl_root)
            // The arrow points toward the bubble. When the menu sits above the anchor, the arrow
            // goes on its bottom edge, otherwise on its top edge. Direction selects start or end,
            // and createTriangleView centers both horizontally.
            if (checkShowAnchorTop()) {
                if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                    flRoot.addView(createTriangleView(MessageOrientation.bottom_start))
                } else {
                    flRoot.addView(createTriangleView(MessageOrientation.bottom_end))
                }
            } else {
                if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                    flRoot.addView(createTriangleView(MessageOrientation.top_start))
                } else {
                    flRoot.addView(createTriangleView(MessageOrientation.top_end))
                }
            }
        }
    }


    /**
     * 判断锚点 是否在最顶部
     * 检查锚点可以显示的位置
     * @return true 显示在顶部 false 显示在底部
     */
    private fun checkShowAnchorTop(): Boolean {
        val visibleRect = Rect()
        anchorView.getLocalVisibleRect(visibleRect)
        // getLocalVisibleRect reports the anchor's visible part in its own coordinates. A top of 0
        // means its upper edge is on screen, while a positive top means the upper part is clipped.
        // Only in the first case does the menu go above the anchor.
        return visibleRect.top <= 0
    }

    private fun getYOffset(): Int {
        return if (checkShowAnchorTop()) {
            // Example: an anchor 120px tall and 50dp = 150px at 3x density give -(120+150) = -270.
            // That moves the menu from under the anchor's bottom edge to just above its top edge.
            val anchorHeight = anchorView.bottom - anchorView.top
            -(anchorHeight + dp2px(50))
        } else {
            // 0 keeps the default drop-down spot directly under the anchor's bottom edge.
            0
        }
    }

    private fun getXOffset(pop: PopupWindow): Int {
        val contentView = pop.contentView
        // pop.width is WRAP_CONTENT, which becomes an UNSPECIFIED spec, so measuredWidth is the
        // natural width of the actions row. The 50dp height becomes an EXACTLY spec.
        val popSpecWidth = makeDropDownMeasureSpec(pop.width)
        val popSpecHeight = makeDropDownMeasureSpec(pop.height)
        contentView.measure(popSpecWidth, popSpecHeight)
        // Centers the menu on the bubble: an anchor 600px wide and content 300px wide give
        // (600-300)/2 = 150. The offset is already relative to the anchor's left edge. Content
        // wider than the anchor gives a negative offset, which starts the menu left of the anchor.
        return (anchorView.width - contentView.measuredWidth) / 2
    }

    private fun checkAddCopyAction(): Boolean {
        // 文字
        return message.objectName == "RC:TxtMsg"
    }

    private fun createActionText(action: String): TextView {
        return TextView(anchorView.context).apply {
            text = action
            setTextColor(Color.parseColor("#333333"))
            // This TextView setter takes sp units.
            textSize = 14F
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
    }

    private fun createLineView(): View {
        return View(anchorView.context).apply {
            setBackgroundColor(Color.parseColor("#D8D8D8"))
            layoutParams =
                LinearLayout.LayoutParams(dp2px(0.5F).toInt(), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    leftMargin = dp2px(7)
                    rightMargin = dp2px(7)
                }
        }
    }

    private fun createTriangleView(orientation: MessageOrientation): View {
        return View(anchorView.context).apply {
            // layoutParams is assigned before the when, because each branch casts it to
            // FrameLayout params in order to set gravity.
            layoutParams = FrameLayout.LayoutParams(dp2px(20), dp2px(8))
            when (orientation) {
                MessageOrientation.top_start -> {
                    setBackgroundResource(R.drawable.ic_triangle_top)
                    (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
                MessageOrientation.top_end -> {
                    setBackgroundResource(R.drawable.ic_triangle_top)
                    (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
                MessageOrientation.bottom_start -> {
                    setBackgroundResource(R.drawable.ic_triangle_bottom)
                    (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                MessageOrientation.bottom_end -> {
                    setBackgroundResource(R.drawable.ic_triangle_bottom)
                    (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }

    /**
     * Where the arrow sits on the menu: the top or bottom edge, start for received messages and
     * end for sent ones.
     */
    private enum class MessageOrientation {
        top_start,
        top_end,
        bottom_start,
        bottom_end
    }

    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        // Like a drop-down's own measuring, WRAP_CONTENT becomes UNSPECIFIED; a pixel size such as
        // 150 becomes EXACTLY 150.
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }

        val size: Int = getSize(measureSpec)
        return makeMeasureSpec(size, mode)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Dispatch uses the view ids assigned in getContentView. Each branch dismisses the popup
        // right after starting its action, without waiting for asynchronous results.
        when (v.id) {
            R.id.message_control_copy -> {
                copy()
                pop?.dismiss()
            }
            R.id.message_control_delete -> {
                deleteMessage()
                pop?.dismiss()
            }
            R.id.message_control_voicetext -> {
                // The listener receives code MESSAGE_VOICE_TO_TEXT_CLICK with a new UiMessage that
                // wraps the message.
                listener.onViewClick(MessageViewClick.MESSAGE_VOICE_TO_TEXT_CLICK, UiMessage(message))
                pop?.dismiss()
            }
            R.id.message_control_withdraw -> {
                recallPrivateMessage(message)
                pop?.dismiss()
            }
            else -> {
            }
        }
    }


    /**
     * 复制
     */
    private fun copy() {
        val content = message.content
        // Only TextMessage content is copied; any other content does nothing and shows no toast.
        if (content is TextMessage) { // 文字
            val clipboard = anchorView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val data = ClipData.newPlainText("Label", content.content)
            clipboard.setPrimaryClip(data)
            PromptUtils.showToast("复制成功")
        }
    }

    /**
     * 删除
     */
    private fun deleteMessage() {
        // Deletes remotely for this conversation type and targetId. The callbacks only show a
        // success or failure toast.
        RongIM.getInstance().deleteRemoteMessages(
            message.conversationType, targetId, arrayOf(message),
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    PromptUtils.showToast("删除成功")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    PromptUtils.showToast("删除失败")
                }
            }
        )
    }


    /**
     * Recall is allowed only for the current user's own image, voice or text message that has
     * finished sending and was sent less than 30 minutes ago by server-adjusted time.
     */
    private fun checkPrivateShowRecall(message: Message): Boolean {
        // In the check below, && binds tighter than ||. So it rejects any type other than image,
        // HQ voice or text, and it also rejects text whose content extra contains matchmaker. A
        // null content or extra counts as not containing it.
        try {
            // 仅图片、语音和不含 matchmaker 标记的文字消息可撤回
            if (message.objectName != "RC:ImgMsg" &&
                message.objectName != "RC:HQVCMsg" &&
                message.objectName != "RC:TxtMsg" || message.objectName == "RC:TxtMsg" && message.content?.extra?.contains(
                    "matchmaker"
                ) == true
            ) {
                return false
            }

            // 检查消息是否可以撤回
            val canRecall = message.sentStatus != Message.SentStatus.SENDING &&
                    message.sentStatus != Message.SentStatus.FAILED
            // Local time minus deltaTime is compared with sentTime. Example: now 10,000,000 ms,
            // delta 1,000 and sentTime 8,500,000 give 1,499,000 ms, under the 1,800,000 ms limit,
            // so recall is shown.
            if ((message.senderUserId == RongIMClient.getInstance().currentUserId) &&
                canRecall &&
                (System.currentTimeMillis() - RongIMClient.getInstance().deltaTime - message.sentTime) < 30 * 60 * 1000
            ) {
                return true
            }
        } catch (e: Exception) {
            // Any exception falls through to false, which hides the recall action.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 撤回私聊
     */
    private fun recallPrivateMessage(message: Message) {
        // The uId is reported to the app API only when it is non-empty; the SDK recall below runs
        // either way.
        val uId = message.uId
        if (!uId.isNullOrEmpty()) {
            RetrofitService.getMainApiService().reportMessageReCall(uId).enqueue(null)
        }
        // Recalls with an empty push content string. Success is silent, and only failure shows a
        // toast.
        IMCenter.getInstance().recallMessage(
            message, "",
            object : RongIMClient.ResultCallback<RecallNotificationMessage>() {
                override fun onSuccess(result: RecallNotificationMessage?) {

                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    PromptUtils.showToast("撤回失败")
                }
            }
        )
    }
}
