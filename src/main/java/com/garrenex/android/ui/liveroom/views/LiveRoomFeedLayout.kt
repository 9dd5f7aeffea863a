/*
 * Holds the live room's message feed: the layout_live_room_feed views inflated into this layout,
 * with the feed list exposed as feedListView for LiveRoomControlView to fill. The mention and
 * new-message bars of that layout are not used by the room and stay hidden.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garrenex.android.databinding.LayoutLiveRoomFeedBinding
import com.garrenex.android.view.widget.RecyclerViewAtViewPager2

class LiveRoomFeedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = LayoutLiveRoomFeedBinding.inflate(LayoutInflater.from(context), this)

    val feedListView: RecyclerViewAtViewPager2 get() = binding.recyclerFeed

    init {
        binding.textMentionBar.visibility = View.GONE
        binding.textNewMessageBar.visibility = View.GONE
    }
}
