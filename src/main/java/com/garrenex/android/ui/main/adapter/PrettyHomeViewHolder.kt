/*
 * Holds one video-match card and prepares what the adapter needs to play it. bindMedia chooses
 * between a still avatar and a video by setting mediaItem, which the adapter hands to a player
 * when the view is attached. The adapter also registers videoListener on that player. Each
 * reported video size rescales textureView so the frame fills it in centre-crop fashion.
 */
package com.garrenex.android.ui.main.adapter

import android.graphics.Matrix
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutVideoMatchListItemBinding
import com.garrenex.android.framework.bean.VideoMatchItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px

class PrettyHomeViewHolder(
    val binding: LayoutVideoMatchListItemBinding,
) : BaseViewHolder(binding.root) {

    var mediaItem: MediaItem? = null

    /**
     * Added on attach and removed on detach by the adapter, so size callbacks arrive only while a
     * player draws into this holder's texture view.
     */
    val videoListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            updateTextureViewSizeCenterCrop(
                videoSize.width.toFloat(),
                videoSize.height.toFloat()
            )
        }
    }

    /**
     * Anything other than ON_LINE or ON_CALL, null included, hides the label. Both known states
     * draw a 5dp square icon to the left of the text.
     */
    fun setOnlineState(state: String?) {
        if ("ON_LINE" == state) {
            //在线
            binding.textOnlineState.visibility = View.VISIBLE
            ContextCompat.getDrawable(binding.root.context, R.drawable.icon_pp_user_online)?.let { drawable ->
                val drawableSize = dp2px(5)
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // first.
                drawable.setBounds(0, 0, drawableSize, drawableSize)
                binding.textOnlineState.setCompoundDrawables(drawable, null, null, null)
                binding.textOnlineState.compoundDrawablePadding = dp2px(5)
            }
            binding.textOnlineState.text = "在线"
        } else if ("ON_CALL" == state) {
            //繁忙
            binding.textOnlineState.visibility = View.VISIBLE
            ContextCompat.getDrawable(binding.root.context, R.drawable.icon_pp_user_offline)?.let { drawable ->
                val drawableSize = dp2px(5)
                drawable.setBounds(0, 0, drawableSize, drawableSize)
                binding.textOnlineState.setCompoundDrawables(drawable, null, null, null)
                binding.textOnlineState.compoundDrawablePadding = dp2px(5)
            }
            binding.textOnlineState.text = "忙碌"
        } else {
            binding.textOnlineState.visibility = View.GONE
        }
    }

    /**
     * A null or empty fragment URL means no video: mediaItem is cleared, so attaching starts no
     * player. Otherwise the avatar image is cleared.
     */
    fun bindMedia(item: VideoMatchItem) {
        val crbtFragmentUrl = item.crbtFragmentUrl
        if (crbtFragmentUrl.isNullOrEmpty()) {
            //加载图片头像
            mediaItem = null
            binding.imageAvatarView.loadUrl(item.pic)
        } else {
            //播放CRBT视频
            mediaItem = MediaItem.fromUri(crbtFragmentUrl)
            binding.imageAvatarView.setImageDrawable(null)
        }
    }

    /**
     * The view stretches each frame to its own size. The first scale undoes that stretch. The
     * second scales uniformly by vs around a pivot chosen so that the overflow is split evenly on
     * both sides.
     */
    private fun updateTextureViewSizeCenterCrop(mediaWidth: Float, mediaHeight: Float) {
        val textureView = binding.textureView
        val viewHeight = (textureView.height - textureView.paddingTop - textureView.paddingBottom).toFloat()
        val viewWidth = (textureView.width - textureView.paddingLeft - textureView.paddingRight).toFloat()
        if (viewWidth <= 0 || viewHeight <= 0) {
            // view w/h is not initialized.
            return
        }
        val matrix = Matrix()
        matrix.setScale(mediaWidth / viewWidth, mediaHeight / viewHeight)
        var px = 0f
        var py = 0f
        var vs = viewHeight / mediaHeight
        val vw = mediaWidth * vs
        // Example: a 1000x500 view and a 400x400 video. Fitting the height gives vs 1.25 and vw
        // 500, narrower than the view, so the width fit applies: vs 2.5, vh 1000, ty 500. Then py
        // = -250 / -1.5 ≈ 166.7, and py*(1-vs) shifts the frame by -250.
        if (vw >= viewWidth) {
            val tx = vw - viewWidth
            // pivot that shifts the scaled content by half the overflow
            val vx = -tx * 0.5f / (1 - vs)
            px = vx
        } else {
            vs = viewWidth / mediaWidth
            val vh = mediaHeight * vs
            val ty = vh - viewHeight
            val vy = -ty * 0.5f / (1 - vs)
            py = vy
        }
        matrix.postScale(vs, vs, px, py)
        textureView.setTransform(matrix)
    }
}
