/*
 * Grid cell view that shows one IM conversation's avatar, title and unread badge, and exposes the
 * last bound Conversation through conversation. bindData can be called repeatedly on the same
 * view. It remembers the last avatar URL so the image is reloaded only when the URL changes.
 */
package com.garrenex.android.ui.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrenex.android.databinding.ItemConversationItemGridBinding
import com.garrenex.android.framework.manager.TFSimpleUserManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.image.setUnreadCount
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.toAppId
import io.rong.imlib.model.Conversation

class ConversationTopFriendItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Last URL passed to loadPicUrl. It starts as null, so a first conversation with a null
     * portraitUrl triggers no load.
     */
    private var portraitUrl: String? = null

    private val binding = ItemConversationItemGridBinding
        .inflate(LayoutInflater.from(context), this)

    var conversation: Conversation? = null
        private set

    fun bindData(newConversation: Conversation) {
        conversation = newConversation
        if (newConversation.portraitUrl != portraitUrl) {
            portraitUrl = newConversation.portraitUrl
            loadPicUrl(
                binding.imageAvatar,
                portraitUrl,
                dp2px(50)
            )
        }

        binding.textName.text = newConversation.conversationTitle
        binding.textUnread.setUnreadCount(newConversation.unreadMessageCount)

        // 有效的用户 id 时请求用户信息，名字显示为黑色
        val appId = newConversation.targetId.toAppId()
        // When targetId converts to an id above zero, the id is passed to TFSimpleUserManager and
        // the name turns black. Otherwise the name keeps whatever colour an earlier bind left.
        if (appId != null && appId > 0) {
            TFSimpleUserManager.getInstance().getAndRequestUser(appId)
            binding.textName.setTextColor(Color.BLACK)
        }
    }
}
