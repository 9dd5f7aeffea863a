/*
 * Builds the shared chat-room row that every provider here uses: the rc_message_item_chat_room
 * layout with a subclass's content view placed in its rcContent frame. bindViewHolder first fills
 * the portrait and name header through initUserInfo and initNameWithTag. It then casts the message
 * content to T and passes it to the subclass's bindMessageContentViewHolder. Subclasses choose
 * which content they accept through isMessageViewType, which also drives isItemViewType and
 * isSummaryType. They may change mConfig in their init block, as showPortrait does, to hide the
 * header. createDefaultBg gives all subclasses one rounded translucent background.
 */
package com.garrenex.android.im.provider.chatroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.manager.TFSimpleUserManager
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.LevelDispUtil
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

abstract class BaseChatRoomMessageItemProvider<T : MessageContent> : IMessageProvider<T> {

    //用来存放配置
    protected val mConfig = MessageItemProviderConfig()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rc_message_item_chat_room, parent, false)
        // The content holder is created with rcContent as its parent so its layout params suit a
        // FrameLayout. The childCount check keeps a view from being added when the frame already
        // holds a child.
        val flexLayout = view.findViewById<FrameLayout>(R.id.rcContent)
        val contentHolder = onCreateMessageContentViewHolder(flexLayout, viewType)
        if (flexLayout.childCount == 0) {
            flexLayout.addView(contentHolder.itemView)
        }
        // Wrapping in MessageViewHolder keeps the content holder reachable as
        // messageContentViewHolder, which bindViewHolder needs. With a plain ViewHolder the
        // content binding below would be skipped.
        return BaseMessageItemProvider.MessageViewHolder(view.context, view, contentHolder)
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // If any argument is missing, the row is left untouched, including its isChange flag.
        if (holder == null || uiMessage == null || uiMessage.message == null || listener == null) return

        // The header is filled before the content, so it is set even when content binding is
        // skipped below.
        initUserInfo(holder, uiMessage, position, listener)

        if (holder is BaseMessageItemProvider.MessageViewHolder) {
            @Suppress("UNCHECKED_CAST")
            val content : T? = try {
                uiMessage.message.content as T
            }catch (e:Exception) {
                // 异常防崩溃，消息类型不匹配
                null
            }
            if (content != null) {
                val messageContentHolder = holder.messageContentViewHolder
                bindMessageContentViewHolder(
                    messageContentHolder,
                    holder,
                    content,
                    uiMessage,
                    position,
                    list,
                    listener
                )
            }
        }

        // Cleared after every bind that gets past the null check, whether or not content was
        // bound.
        uiMessage.isChange = false
    }


    protected abstract fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    protected abstract fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: T,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>
    )


    protected abstract fun isMessageViewType(messageContent: MessageContent?): Boolean

    override fun isItemViewType(item: UiMessage?): Boolean {
        // A null item never matches this provider; otherwise the subclass predicate on the message
        // content decides.
        return if (item == null) false else isMessageViewType(item.message.content)
    }

    override fun isSummaryType(messageContent: MessageContent?): Boolean {
        return isMessageViewType(messageContent)
    }

    override fun showSummaryWithName(): Boolean {
        return mConfig.showSummaryWithName
    }

    /**
     * isSummaryType uses the same predicate, but this always returns empty text, so summaries from
     * these providers carry no text.
     */
    override fun getSummarySpannable(context: Context?, t: T): Spannable {
        return SpannableString("")
    }

    private fun initUserInfo(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        listener: IViewProviderListener<UiMessage>
    ) {
        // With showPortrait false, the else branch hides the portrait and the name container and
        // sets no click listeners.
        if (mConfig.showPortrait) {
            holder.setVisible(R.id.imagePortrait, true)
            holder.setVisible(R.id.flexNameContainer, true)
            val portrait = holder.getView<ImageView>(R.id.imagePortrait)

            // The portrait source is tried in order: first the UiMessage's own userInfo, then
            // TFSimpleUserManager looked up by senderUserId. If both give null or empty, no load
            // call is made and the layout's placeholder is shown.
            var uri = uiMessage.userInfo?.portraitUri?.toString()
            if (uri.isNullOrEmpty()) {
                val tfUserInfo = TFSimpleUserManager.getInstance().providerRongUserInfo(uiMessage.senderUserId)
                uri = tfUserInfo?.portraitUri?.toString()
            }
            if (!uri.isNullOrEmpty()) {
                RongConfigCenter.featureConfig().kitImageEngine.loadConversationPortrait(
                    holder.context,
                    uri,
                    portrait,
                    uiMessage.message
                ) // 融云IM 提供
            } else {
                portrait.setImageResource(R.drawable.placeholder_image)
            }

            initNameWithTag(holder, uiMessage)

            // The listener is set again on each bind, so it captures the current uiMessage.
            // listener.onViewClick gets -5 only when a conversationClickListener is configured and
            // returns false. With no configured listener, a tap does nothing.
            portrait.setOnClickListener {
                val clickListener = RongConfigCenter.conversationConfig().conversationClickListener
                if (clickListener != null && !clickListener.onUserPortraitClick(
                        holder.context,
                        uiMessage.message.conversationType,
                        uiMessage.userInfo,
                        uiMessage.message.targetId
                    )
                ) {
                    listener.onViewClick(-5, uiMessage)
                }
            }

            // Long press follows the same rule and passes -6. The value returned by
            // onViewLongClick tells the view whether the press was consumed; the other path
            // returns false so the press is not consumed.
            portrait.setOnLongClickListener {
                val clickListener = RongConfigCenter.conversationConfig().conversationClickListener
                if (clickListener != null && !clickListener.onUserPortraitLongClick(
                        holder.context,
                        uiMessage.message.conversationType,
                        uiMessage.userInfo,
                        uiMessage.message.targetId
                    )
                ) {
                    listener.onViewLongClick(-6, uiMessage)
                } else {
                    false
                }
            }

        } else {
            holder.setVisible(R.id.imagePortrait, false)
            holder.setVisible(R.id.flexNameContainer, false)
        }
    }

    private fun initNameWithTag(holder: ViewHolder, uiMessage: UiMessage) {
        // The name is always set. The tags come from a JSON object under "userInfo" inside the
        // content's userInfo extra string.
        holder.setText(R.id.textName, uiMessage.displayName)
        val extraInfo = uiMessage.content?.userInfo?.extra
        // An empty extra here, or no userInfo object below, hides all five tags so a reused row
        // shows none from an earlier message.
        if (extraInfo.isNullOrEmpty()) {
            holder.setVisible(R.id.textOwner, false)
            holder.setVisible(R.id.textManager, false)
            holder.setVisible(R.id.textNewUser, false)
            holder.setVisible(R.id.imageVipTag, false)
            holder.setVisible(R.id.textLevel, false)
            return
        }
        try {
            val extraObj = JSONObject(extraInfo)
            val userInfo = extraObj.optJSONObject("userInfo") ?: run {
                holder.setVisible(R.id.textOwner, false)
                holder.setVisible(R.id.textManager, false)
                holder.setVisible(R.id.textNewUser, false)
                holder.setVisible(R.id.imageVipTag, false)
                holder.setVisible(R.id.textLevel, false)
                return
            }
            // A missing roomRole defaults to 1. The owner and manager tags each follow their own
            // MatchmakingRoomRole check.
            val roomRole = userInfo.optInt("roomRole", MatchmakingRoomRole.ROLE_USER)
            if (MatchmakingRoomRole.hasOwner(roomRole)) {
                holder.setVisible(R.id.textOwner, true)
            } else {
                holder.setVisible(R.id.textOwner, false)
            }
            if (MatchmakingRoomRole.hasManagement(roomRole)) {
                holder.setVisible(R.id.textManager, true)
            } else {
                holder.setVisible(R.id.textManager, false)
            }
            holder.setVisible(R.id.textNewUser, userInfo.optBoolean("isNewUser", false))
            holder.setVisible(R.id.imageVipTag, userInfo.optBoolean("hasVip", false))

            // The level badge is shown whenever userInfo exists, even with no level fields: 0 and
            // 0 calls setRichLevel with 0.
            val textLevel = holder.getView<TextView>(R.id.textLevel)
            textLevel.visibility = View.VISIBLE
            val charmLevel = userInfo.optInt("charmLevel", 0)
            val richLevel = userInfo.optInt("richLevel", 0)
            // The higher level is shown, and a tie goes to rich. For example, richLevel 5 and
            // charmLevel 9 calls setMeiliLevel with 9, while 5 and 5 calls setRichLevel with 5.
            if (richLevel >= charmLevel) {
                LevelDispUtil.setRichLevel(textLevel, richLevel)
            } else {
                LevelDispUtil.setMeiliLevel(textLevel, charmLevel)
            }

        } catch (e: Exception) {
            // Invalid JSON is only logged. Views set before the failure keep their new state, and
            // the rest keep whatever they showed before.
            e.printStackTrace()
        }
    }

    @SuppressLint("UseKtx")
    protected fun createDefaultBg(
        topLeft: Float = 8f.dp2px(),
        topRight: Float = 8f.dp2px(),
        bottomLeft: Float = 8f.dp2px(),
        bottomRight: Float = 8f.dp2px()
    ): Drawable {
        // Parsed as ARGB: black with partial alpha, so what lies behind the row shows through.
        val bgColor = Color.parseColor("#40000000")
        return PaintDrawable(bgColor).apply {
            // setCornerRadii takes x,y pairs clockwise from top-left, so bottomRight (r4) comes
            // before bottomLeft (r3). Each radius is repeated for x and y, keeping every corner
            // circular. A call such as createDefaultBg(0f) squares only the top-left corner and
            // leaves the others at 8 dp through dp2px.
            val r1 = topLeft
            val r2 = topRight
            val r3 = bottomLeft
            val r4 = bottomRight
            // topLeftX topLeftY topRightX topRightY bottomRightX bottomRightY bottomLeftX bottomLeftY
            setCornerRadii(
                floatArrayOf(r1, r1, r2, r2, r4, r4, r3, r3)
            )
        }
    }

}
