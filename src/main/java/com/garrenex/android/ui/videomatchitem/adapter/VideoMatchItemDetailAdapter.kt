/*
 * Feeds an endless looping pager of video items. getItemCount reports Int.MAX_VALUE, and
 * onBindViewHolder folds each position back into the list through BannerUtils.getRealPosition. A
 * holder only records its media item on bind. It gets a player view and ExoPlayer pair when it is
 * attached to the window, keyed by the holder's hash code. On detach the pair is stopped, cleared
 * and queued for reuse. The host must forward onResume, onPause and onDestroy so that live players
 * follow its lifecycle and are finally released.
 */
package com.garrenex.android.ui.videomatchitem.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrenex.android.databinding.LayoutRingDetailItemBinding
import com.garrenex.android.framework.bean.VideoMatchItem
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.zhpan.bannerview.utils.BannerUtils
import java.util.ArrayList
import java.util.LinkedList

class VideoMatchItemDetailAdapter(private val listener: VideoMatchItemDetailAdapterListener) :
  RecyclerView.Adapter<VideoMatchItemDetailVH>() {
  private val list: ArrayList<VideoMatchItem> = arrayListOf()
  /**
   * Pairs currently lent to attached holders, keyed by the holder's hashCode string; each holder
   * has at most one entry.
   */
  private val exoPlayerMap: ArrayMap<String, Pair<StyledPlayerView, ExoPlayer>> = ArrayMap()
  /**
   * Idle pairs returned on detach; getExoPlayer takes from here before building a new player.
   */
  private val exoPlayerCache: LinkedList<Pair<StyledPlayerView, ExoPlayer>> = LinkedList()

  @SuppressLint("NotifyDataSetChanged")
  fun setData(data: List<VideoMatchItem>) {
    list.clear()
    list.addAll(data)
    notifyDataSetChanged()
  }

  fun addData(data: List<VideoMatchItem>) {
    // No notify call is made here, so rows already bound keep their content until they are
    // rebound.
    list.addAll(data)
  }

  fun getItem(position: Int): VideoMatchItem? {
    // Returns null instead of throwing when the position is outside the list.
    return list.getOrNull(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoMatchItemDetailVH {
    val binding = LayoutRingDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return VideoMatchItemDetailVH(binding)
  }

  override fun onBindViewHolder(holder: VideoMatchItemDetailVH, position: Int) {
    // Adapter positions run up to Int.MAX_VALUE, so they are mapped back into the list range
    // before indexing.
    val index = BannerUtils.getRealPosition(position, listSize)
    val item = list.getOrNull(index) ?: return
    // Only stores the media item; playback is set up later in onViewAttachedToWindow.
    holder.bindMedia(item)

    val userId = item.userId
    val loginId = LoginInfoManager.loginId()
    // For the logged-in user's own item the bottom bar is hidden, and the avatar, name and follow
    // fields are not set on this bind.
    if (userId == loginId) {
      holder.binding.clBottomControl.isGone = true
    } else {
      holder.binding.clBottomControl.isGone = false
      holder.binding.imageAvatar.loadUrl(item.pic)
      holder.binding.textUserName.text = item.nickName ?: ""
      // The follow button is hidden once the user is already followed.
      holder.binding.imageAdd.isGone = item.hasFollow
    }

    // 关注
    holder.binding.imageAdd.setOnDebouncingClickListener {
      listener.followUser(item)
    }
    // 拨打电话
    holder.binding.llCallStart.setOnDebouncingClickListener {
      listener.startCallDialog(item)
    }

    val price = item.callConfig?.first?.price
    if (price != null) {
      holder.binding.textCallPrice.text = "接通后 ${price}钻石/分钟"
    } else {
      // Blanked so a recycled holder does not keep an earlier price.
      holder.binding.textCallPrice.text = ""
    }

    val userPropInfo = LoginInfoManager.getInstance().userPropInfo
    // Missing prop info counts as zero free calls, which hides the tag.
    val callFreeCount = userPropInfo?.freeCall ?: 0
    holder.binding.textCallFreeTag.isVisible = callFreeCount > 0
  }

  override fun getItemCount(): Int {
    return Int.MAX_VALUE
  }

  val listSize: Int
    get() = list.size

  override fun onViewAttachedToWindow(holder: VideoMatchItemDetailVH) {
    super.onViewAttachedToWindow(holder)
    val mediaItem = holder.mediaItem ?: return

    // Keyed by holder identity rather than position, so a holder that re-attaches finds its own
    // pair again.
    val exoPlayer = getExoPlayer(
      holder.hashCode().toString(),
      holder.itemView.context
    )
    // The view is inserted first, then the media is set; prepare starts loading, and playWhenReady
    // starts playback once ready.
    holder.attach(exoPlayer.first)
    exoPlayer.second.playWhenReady = true
    exoPlayer.second.setMediaItem(mediaItem)
    exoPlayer.second.prepare()
  }

  override fun onViewDetachedFromWindow(holder: VideoMatchItemDetailVH) {
    super.onViewDetachedFromWindow(holder)
    val key = holder.hashCode().toString()
    holder.detach()
    // Only holders that received a player have an entry; stop and clearMediaItems leave the player
    // reusable without releasing it.
    exoPlayerMap.remove(key)?.let {
      it.second.stop()
      it.second.clearMediaItems()
      exoPlayerCache.add(it)
    }
  }

  private fun getExoPlayer(
    tag: String,
    context: Context
  ): Pair<StyledPlayerView, ExoPlayer> {
    val oldPlayerView = exoPlayerMap[tag]
    if (oldPlayerView != null) {
      return oldPlayerView
    }
    // The isNotEmpty check keeps remove() from throwing NoSuchElementException on an empty queue.
    if (exoPlayerCache.isNotEmpty()) {
      val playerView = exoPlayerCache.remove()
      exoPlayerMap[tag] = playerView
      return playerView
    }
    // New players read through RetrofitService.cacheDataSourceFactory, loop the single item, and
    // show no controls; zoom mode fills the cell by cropping.
    val exoPlayer = ExoPlayer.Builder(context)
      .setMediaSourceFactory(DefaultMediaSourceFactory(RetrofitService.cacheDataSourceFactory))
      .build()
    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
    exoPlayer.playWhenReady = true
    val playerView = StyledPlayerView(context).apply {
      resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
      useController = false
    }
    playerView.player = exoPlayer
    return Pair(playerView, exoPlayer).apply {
      exoPlayerMap[tag] = this
    }
  }

  fun onResume() {
    // Only players in the map, those of attached holders, resume; cached ones stay stopped.
    exoPlayerMap.forEach {
      it.value.first.onResume()
      it.value.second.play()
    }
  }

  fun onPause() {
    exoPlayerMap.forEach {
      it.value.first.onPause()
      it.value.second.pause()
    }
  }

  fun onDestroy() {
    // Releases both in-use and cached players and unlinks their views; after this, an attach
    // builds fresh players.
    exoPlayerMap.forEach {
      it.value.second.release()
      it.value.first.player = null
    }
    exoPlayerMap.clear()
    exoPlayerCache.forEach {
      it.second.release()
      it.first.player = null
    }
    exoPlayerCache.clear()
  }
}
