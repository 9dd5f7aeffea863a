/*
 * Holds one row's item and media and hosts a player view lent by the adapter. The adapter calls
 * bindMedia on bind, attach when the row enters the window and detach when it leaves. A tap on the
 * row toggles playback, and the chat button opens a conversation.
 */
package com.garrenex.android.ui.videomatchitem.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrenex.android.databinding.LayoutRingDetailItemBinding
import com.garrenex.android.framework.bean.VideoMatchItem
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.framework.utils.setOnDebouncingClickListener

class VideoMatchItemDetailVH(val binding: LayoutRingDetailItemBinding) :
  RecyclerView.ViewHolder(binding.root) {
  private var item: VideoMatchItem? = null
  var mediaItem: MediaItem? = null
  private var playerView: StyledPlayerView? = null

  fun bindMedia(data: VideoMatchItem) {
    item = data
    // A null or empty URL leaves mediaItem null, so the adapter gives this row no player.
    mediaItem = data.crbtUrl.takeIf { it.isNullOrEmpty().not() }
      ?.let { MediaItem.fromUri(it) }
  }

  init {
    binding.flRoot.setOnClickListener {
      playerView?.player?.let { player ->
        if (binding.imagePlayAction.isVisible) {
          player.play()
          binding.imagePlayAction.isGone = true
        } else {
          player.pause()
          binding.imagePlayAction.isVisible = true
        }
      }
    }
    binding.textChat.setOnDebouncingClickListener { view ->
      item?.let {
        // Does nothing until bindMedia has set an item.
        view.context.navigateConversation(it.userId.toRongId())
      }
    }
  }

  fun attach(playerView: StyledPlayerView) {
    // The icon is reset because a newly attached player starts playing.
    binding.imagePlayAction.isGone = true
    this.playerView = playerView
    // Index 0 puts the video beneath the row's other children.
    binding.flRoot.addView(
      playerView,
      0,
      FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )
  }

  fun detach() {
    playerView?.let {
      binding.flRoot.removeView(it)
    }
    // Cleared so that taps after detach no longer reach the returned player.
    this.playerView = null
  }
}
