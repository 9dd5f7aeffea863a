/*
 * Holds the room's feed list and two alert bars, one for new messages and one for @-mentions. The
 * list and bars are exposed for callers to fill and tap. The two update methods keep the mention
 * bar ahead of the new-message bar, so the two are never shown together.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.databinding.LayoutMatchMakingFeedBinding

/**
 * 嗨聊房房动态内容流布局
 */
class MatchMakingFeedLayout : FrameLayout{

    private val binding: LayoutMatchMakingFeedBinding = LayoutMatchMakingFeedBinding.inflate(
        LayoutInflater.from(
            context
        ), this
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    }

    fun getFeedListView() = binding.recyclerFeed

    fun getNewMessageTextView() = binding.textNewMessageBar

    fun getNewMentionedTextView (): ShapeTextView{
        return binding.textMentionBar
    }
    /**
     * 更新新消息提醒
     */
    fun updateNewMessageUnread(unreadCount: Int?) {
        // A null count counts as 0; the new-message bar stays hidden while the mention bar is
        // showing.
        if ((unreadCount ?: 0) > 0) {
            if (binding.textMentionBar.visibility != View.VISIBLE) {
                binding.textNewMessageBar.visibility = View.VISIBLE
            }
        } else {
            binding.textNewMessageBar.visibility = View.GONE
        }
    }

    /**
     * 更新新艾特提醒
     */
    fun updateNewMentionMessageUnread(unreadCount: Int?) {
        // A mention hides the new-message bar first; clearing the mention does not bring that bar
        // back.
        if ((unreadCount ?: 0) > 0) {
            if (binding.textNewMessageBar.visibility != View.GONE) {
                binding.textNewMessageBar.visibility = View.GONE
            }
            binding.textMentionBar.visibility = View.VISIBLE
        } else {
            binding.textMentionBar.visibility = View.GONE
        }
    }
}
