/*
 * Shows a live room's scrolling message feed in a RecyclerView and binds each text, notify or
 * template row to its own layout. New messages come in through addMessage or addMessageV2. Both
 * keep at most 200 rows by dropping the oldest, and then scroll to the end. switchFilterMsg
 * toggles hiding template rows; while they are hidden, mList holds the full history. The attach,
 * detach and recycle hooks restart or stop the head frame animation and clear per-row state, and
 * they rely on the message that convert stores in the head image's tag.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.roommsg.RoomTemplateMessage
import com.garrenex.android.roommsg.RoomTxtMessageRecv
import com.garrenex.android.roommsg.RoomUser
import com.garrenex.android.utils.MessageUtils
import com.garrenex.android.utils.PayLevelGif
import com.garrenex.android.utils.PropsCacheManager
import com.garrenex.android.view.widget.HeadFrameImageView
import com.therouter.TheRouter

/**
 * 房间滚屏消息 适配器
 */
class LiveRoomFeedListAdapter(
    private val messages: MutableList<UiRoomMessage>,
    private val fansName: (() -> String)? = null,
    private val onUserClick: ((RoomUser) -> Unit)? = null,
    private val onTemplateHref: ((String) -> Unit)? = null,
    private val showFansBadge: Boolean = true,
) : BaseMultiItemQuickAdapter<UiRoomMessage, BaseViewHolder>(messages) {

    /**
     * Full history, template rows included, kept while filtering is on so that switching the
     * filter off can restore it; it is capped at 200 like the shown list.
     */
    private var mList: MutableList<UiRoomMessage> = mutableListOf()
    private var filterFlag = false //是否过滤模板消息
    /**
     * When true, addMessage scrolls to each new message; scrollToBottom sets it back to true.
     */
    var slideBottomFlag = true // 是否自动滑到最新的消息个
    init {
        // Notify and template rows share one layout and differ only in how convert fills the text.
        addItemType(UiRoomMessage.TEXT, R.layout.room_message_txt_item)
        addItemType(UiRoomMessage.NOTIFY, R.layout.room_message_notify_item)
        addItemType(UiRoomMessage.TEMPLATE, R.layout.room_message_notify_item)
    }

    /*item 滑入屏幕时，调用*/
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            val viewType = holder.itemViewType
            when (viewType) {
                UiRoomMessage.TEXT -> {
                    val headImage = holder.getView<HeadFrameImageView>(R.id.headPic)
                    // The tag is the text message that convert stored; a head view without one has
                    // not been bound, so nothing is reloaded.
                    val msg = headImage.tag as? RoomTxtMessageRecv ?: return
                    // Reapplies avatar and frame because detaching stopped the frame animation.
                    headImage.setHeadData(
                        msg.from?.avatar,
                        PropsCacheManager.getInstance().getUrlFromHeadFrameId(msg.from?.avatar_frame_id),
                        dp2px(50), dp2px(7))
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*item 滑出屏幕时，调用*/
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            val viewType = holder.itemViewType
            when (viewType) {
                UiRoomMessage.TEXT -> {
                    val headImage = holder.getView<HeadFrameImageView>(R.id.headPic)
                    headImage.tag as? RoomTxtMessageRecv ?: return
                    // Stops the frame animation while the row is off screen; attaching starts it
                    // again by reloading the head data.
                    headImage.stopAnim()
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        PayLevelGif.clear(holder.itemView.findViewById(R.id.txtItem))
        // Clears the tag keyed by R.id.txtItem so a reused view carries nothing from its previous
        // row.
        holder.itemView.findViewById<TextView>(R.id.txtItem)?.setTag(R.id.txtItem, null)
        when (holder.itemViewType) {
            UiRoomMessage.TEXT -> {
                holder.getView<HeadFrameImageView>(R.id.headPic).stopAnim()
            }
            else -> {}
        }
        super.onViewRecycled(holder)
    }

    /**
     * 添加消息到列表中
     *
     */
    fun addMessage(msg: UiRoomMessage) {
        // 不做自动定位，滑动到最底部时，自动更新
        if (filterFlag && msg.itemType == UiRoomMessage.TEMPLATE) {
            // With the filter on, a template message goes only into the hidden history, whose
            // oldest entry is dropped once it holds 200, and it never reaches the shown list.
            if (mList.size >= 200) {
                mList.removeAt(0)
            }
            mList.add(msg)
            return
        }

        // Cap at 200: with 200 rows shown, the oldest is removed and notified first, then the new
        // one is inserted at 199, leaving 200.
        if (messages.size >= 200) {
            messages.removeAt(0)
            notifyItemRemoved(0)
        }
        // While filtering, shown messages are also copied into the history so that switching the
        // filter off keeps them in arrival order.
        if (filterFlag) {
            if (mList.size >= 200) {
                mList.removeAt(0)
            }
            mList.add(msg)
       }
        messages.add(msg)
        notifyItemInserted(messages.size - 1)
        if (slideBottomFlag){
            recyclerView.scrollToPosition(messages.size - 1)
        }
    }

    /**
     * Runs the optional callback before scrolling, then turns automatic scrolling back on for
     * later messages.
     */
    fun scrollToBottom(onCall: (() -> Unit)? = null) {
        if (onCall != null) {
            onCall.invoke()
        }
        recyclerView.scrollToPosition(messages.size - 1)
        slideBottomFlag = true
    }

    fun isSlideToBottom(recyclerView: RecyclerView) : Boolean{
        // At the bottom when the visible height plus the scrolled offset reaches the content
        // height, e.g. 800 + 1200 >= 2000 is true.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Same 200 cap as addMessage, but it skips the filter and history and always scrolls to the
     * newest row.
     */
    fun addMessageV2(msg: UiRoomMessage) {
        if (messages.size >= 200) {
            messages.removeAt(0)
            notifyItemRemoved(0)
        }
        messages.add(msg)
        notifyItemInserted(messages.size - 1)
        recyclerView.scrollToPosition(messages.size - 1)
    }
    fun clear() {
        // Empties both the shown list and the history, so a later unfilter restores nothing old.
        messages.clear()
        mList.clear()
        notifyDataSetChanged()
    }

    fun refreshProps() {
       // Rebinding every row makes convert reread frames, bubbles and colors from
       // PropsCacheManager.
       notifyDataSetChanged()
    }

    fun switchFilterMsg() {
        filterFlag = !filterFlag
        if (filterFlag) {
            mList.clear()
            // Everything currently shown becomes the history; only non-template rows are then
            // shown, and the view jumps to the last one.
            mList.addAll(messages)
            val tList = mList.filter { it.itemType != UiRoomMessage.TEMPLATE }
            setList(tList)
            recyclerView.scrollToPosition(tList.size - 1)
        } else {
            // Shows the history again, including template messages that arrived while filtered.
            setList(mList)
            recyclerView.scrollToPosition(mList.size - 1)
        }
    }

    override fun convert(helper: BaseViewHolder, item: UiRoomMessage) {
        // Clears any pay-level animation left from the view's previous row before rebinding.
        PayLevelGif.clear(helper.itemView.findViewById(R.id.txtItem))
        try {
            when (helper.itemViewType) {
                UiRoomMessage.TEXT -> {
                    if (item.msg is RoomTxtMessageRecv) {
                        val msgText = helper.getView<ShapeTextView>(R.id.txtItem)
                        // The rich form needs both fansName and onUserClick; if either is missing,
                        // the plain span form is used.
                        msgText.text =
                            if (fansName != null && onUserClick != null) {

                                item.msg.toSpanString(
                                    msgText,
                                    fansName.invoke(),
                                    showFansBadge,
                                    onUserClick
                                )
                            } else {
                                item.msg.toSpanString(msgText)
                            }

                        val headPic = helper.getView<HeadFrameImageView>(R.id.headPic)
                        val itemLayout = helper.getView<View>(R.id.itemLayout)
                        val url =
                            PropsCacheManager.getInstance()
                                .getUrlFromHeadFrameId(item.msg.from?.avatar_frame_id)
                        // Stored so that onViewAttachedToWindow can reload this head image later.
                        headPic.tag = item.msg
                        headPic.setHeadData(
                            item.msg.from?.avatar,
                            url,
                            dp2px(50), dp2px(7))
                        // Prefers the supplied user callback; without it, opens the user page with
                        // the sender's id, or 0 when there is no sender.
                        headPic.setOnDebouncingClickListener {
                            if (onUserClick != null) {
                                item.msg.from?.let(onUserClick)
                            }else{
                                TheRouter.build("https://app.example/router/native/userdetailpage")
                                    .withLong("USER_ID", item.msg.from?.id ?: 0L)
                                    .navigation(context)
                            }
                        }
                       // A bubble drawable replaces the text background and adds 6dp padding on
                       // every side; otherwise a translucent solid fill is drawn instead.
                       val msgProps = PropsCacheManager.getInstance().getBackgroundDrawableFromBubbleId(item.msg.from?.speak_frame_id)
                        val drawable = msgProps?.speakDrawable
                        if (msgProps != null && drawable != null) {
                            itemLayout.setBackgroundResource(com.faceunity.nama.R.drawable.transparent)
                            msgText.background = drawable
                            msgText.setPadding(dp2px(6), dp2px(6), dp2px(6), dp2px(6))
                        } else {
                            itemLayout.setBackgroundResource(com.faceunity.nama.R.drawable.transparent)
                            msgText.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_black_10p))
                                .intoBackground()
                        }
                        val color = msgProps?.speakColor
                        // A missing or empty bubble color falls back to white; a string
                        // Color.parseColor rejects throws, and the catch below leaves the row
                        // partly bound.
                        if (color.isNullOrEmpty()) {
                            msgText.textColorBuilder.setTextColor(Color.parseColor("#ffffff")).intoTextColor()
                        } else {
                            msgText.textColorBuilder.setTextColor(Color.parseColor(msgProps?.speakColor)).intoTextColor()
                        }
                    }

                }
                UiRoomMessage.NOTIFY -> {
                    val notifyText = helper.getView<TextView>(R.id.txtItem)
                    notifyText.text = item.msg.toSpanString(notifyText)
                }
                UiRoomMessage.TEMPLATE -> {
                    val notifyText = helper.getView<TextView>(R.id.txtItem)
                    // With fansName, the template gets the fan name and the link callback;
                    // otherwise it is filled with defaults.
                    if (fansName != null) {
                        MessageUtils.setMessageTemplate(
                            notifyText,
                            item.msg as? RoomTemplateMessage,
                            fansName.invoke(),
                            onTemplateHref
                        )
                    } else {
                        MessageUtils.setMessageTemplate(notifyText, item.msg as? RoomTemplateMessage)
                    }
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
