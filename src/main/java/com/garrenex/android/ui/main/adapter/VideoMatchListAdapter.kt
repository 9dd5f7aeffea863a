/*
 * Shows video-match cards and gives each attached card that has a video a muted, looping
 * ExoPlayer. While a card is on screen, its player is keyed in exoPlayerMap by the holder's hash
 * code. On detach the player is stopped, cleared, unbound and queued in exoPlayerCache for the
 * next attach, so the number of players follows the visible video cards, not the list size. The
 * host drives notifyPlayStateChange, onResume, onPause and onDestroy.
 */
package com.garrenex.android.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutVideoMatchListItemBinding
import com.garrenex.android.framework.bean.VideoMatchItem
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.StringUtils
import java.util.LinkedList

class VideoMatchListAdapter : BaseQuickAdapter<VideoMatchItem, BaseViewHolder>(
    R.layout.layout_video_match_list_item
), LoadMoreModule {

    /**
     * video player map
     */
    private val exoPlayerMap = ArrayMap<String, ExoPlayer>()

    /**
     * video player cache
     */
    private val exoPlayerCache = LinkedList<ExoPlayer>()

    /**
     * Gates prepare on attach. It is changed only through notifyPlayStateChange.
     */
    private var play = true

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = LayoutVideoMatchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrettyHomeViewHolder(binding)
    }

    override fun convert(holder: BaseViewHolder, item: VideoMatchItem) {
        if (holder !is PrettyHomeViewHolder) {
            return
        }

        holder.bindMedia(item)

        holder.setOnlineState(item.onlineStatus)

        //name
        holder.binding.textName.text = item.nickName ?: ""

        //age & location
        val text = buildString {
            // Example: a hometown and age 25 give "<hometown> | 25岁"; no hometown gives "25岁"; no
            // hometown and age 0 leave the label empty.
            if (!item.hometown.isNullOrEmpty()) {
                append(StringUtils.formatStringMaxLength(item.hometown, 7))
            }
            if (item.age > 0) {
                if (isNotEmpty()) {
                    append(" | ")
                }
                append("${item.age}岁")
            }
        }
        holder.binding.textAgeAndLocation.text = text
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is PrettyHomeViewHolder) {
            return
        }
        // Cards without a video never take a player, so they are absent from the map and skipped
        // by detach.
        val mediaItem = holder.mediaItem ?: return
        // Attach and detach must compute the same tag, and the holder instance's hash keeps one
        // player tied to it while it is on screen.
        val tag = holder.hashCode().toString()
        val exoPlayer = getExoPlayer(tag, holder.itemView.context)
        exoPlayer.addListener(holder.videoListener)
        exoPlayer.setVideoTextureView(holder.binding.textureView)
        exoPlayer.setMediaItem(mediaItem)
        // Every player has playWhenReady set, so prepare alone starts playback. With play false,
        // the media is set but stays unprepared until notifyPlayStateChange(true).
        if (play) {
            exoPlayer.prepare()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is PrettyHomeViewHolder) {
            return
        }
        val tag = holder.hashCode().toString()
        // Once it is out of the map, onResume and onPause no longer touch this player, and
        // onDestroy releases it from the cache instead.
        val player = exoPlayerMap.remove(tag)
        if (player != null) {
            player.stop()
            player.clearMediaItems()
            player.setVideoTextureView(null)
            player.removeListener(holder.videoListener)
            exoPlayerCache.add(player)
        }
    }

    /**
     * Lookup order: the holder's current player, then the oldest pooled one, then a new one built
     * on RetrofitService.cacheDataSourceFactory. Whichever is returned is registered under tag.
     */
    private fun getExoPlayer(tag: String, context: Context): ExoPlayer {
        //直接从map中取
        val existPlayer = exoPlayerMap[tag]
        if (existPlayer != null) {
            return existPlayer
        }

        //如果map中取不到，但是缓存中有，则返回缓存中的ExoPlayer
        if (exoPlayerCache.isNotEmpty()) {
            val pollPlayer = exoPlayerCache.remove()
            exoPlayerMap[tag] = pollPlayer
            return pollPlayer
        }

        //两个都取不到，重新创建ExoPlayer
        val exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(RetrofitService.cacheDataSourceFactory))
            .build()
        // These settings are made only at creation and carry over to reuse, since detach leaves
        // them alone: loop all, start once prepared, muted.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.playWhenReady = true
        exoPlayer.volume = 0f
        exoPlayerMap[tag] = exoPlayer
        return exoPlayer
    }

    /**
     * False only records the flag, and running players keep playing. True prepares every mapped
     * player that is not currently playing.
     */
    fun notifyPlayStateChange(play: Boolean) {
        this.play = play
        if (this.play) {
            for (entry in exoPlayerMap.values) {
                if (entry.isPlaying) {
                    continue
                }
                entry.prepare()
            }
        }
    }

    fun onResume() {
        //播放可用的视频
        for (entry in exoPlayerMap.values) {
            entry.play()
        }
    }

    fun onPause() {
        //暂停所有的视频
        for (entry in exoPlayerMap.values) {
            entry.pause()
        }
    }

    fun onDestroy() {
        for (entry in exoPlayerMap.values) {
            entry.release()
        }
        exoPlayerMap.clear()
        for (exoPlayer in exoPlayerCache) {
            exoPlayer.release()
        }
        exoPlayerCache.clear()
    }
}
