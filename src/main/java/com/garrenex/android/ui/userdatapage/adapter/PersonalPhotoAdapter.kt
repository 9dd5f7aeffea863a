/*
 * Banner adapter for a user's media. Entries of type 1 are crbt items, and everything else is an
 * image loaded with Glide. The first type-1 entry bound with a non-empty URL is played by one
 * shared ExoPlayer, drawn into a TextureView added over the item. Later type-1 binds show the
 * preview image with a play icon. When playback ends, or when stopPlayCrbt is called with notify,
 * a refresh rebinds the items so the preview replaces the TextureView.
 */
package com.garrenex.android.ui.userdatapage.adapter

import android.graphics.Matrix
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.garrenex.android.R
import com.garrenex.android.framework.bean.Photo
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import java.lang.ref.WeakReference

class PersonalPhotoAdapter : BaseBannerAdapter<Photo>() {
    /**
     * Held weakly so the adapter does not keep a detached TextureView alive. It is read only when
     * the video size changes.
     */
    private var textureViewRef: WeakReference<TextureView>? = null
    private var exoPlayer: ExoPlayer? = null
    /**
     * Set when the first crbt starts. Nothing in this class resets it, so each adapter instance
     * plays at most once.
     */
    private var crbtPlayed = false

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // After the end, the rebind sends the played entry down the preview branch because
            // crbtPlayed is already true, and that branch removes the TextureView.
            if (playbackState == Player.STATE_ENDED) notifyDataSetChanged()
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            updateTextureViewSizeCenterCrop(videoSize.width.toFloat(), videoSize.height.toFloat())
        }
    }

    /**
     * Stops and releases the shared player and drops the reference. With notify true, the items
     * rebind and show their previews.
     */
    fun stopPlayCrbt(notify: Boolean, ) {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null

        if(notify) notifyDataSetChanged()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_pp_pic_list
    }

    override fun bindData(holder: BaseViewHolder<Photo>?, data: Photo?, position: Int, pageSize: Int) {
        if (holder == null || data == null) return

        val imagePlayVideo = holder.findViewById<ImageView>(R.id.imagePlayVideo)
        val imageOptions = RequestOptions().error(R.color.color_F5F5F5).centerCrop()
            .placeholder(R.color.color_F5F5F5)
        val imageView = holder.findViewById<ImageView>(R.id.mIVPic)

        if(data.type != 1) {   // 图片
            imagePlayVideo.visibility = View.GONE
            Glide.with(holder.itemView.context).load(data.url).apply(imageOptions).into(imageView)
            // Image items remove any TextureView that a recycled holder still carries from a crbt
            // item.
            removeTextureView(holder)
        } else {    // 彩铃
            val audioUrl = data.url
            if (!crbtPlayed && !audioUrl.isNullOrEmpty()) {
                crbtPlayed = true
                val textureView = addTextureView(holder)
                playCrbt(textureView, audioUrl!!)
            } else {
                imagePlayVideo.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).load(data.previewUrl).apply(imageOptions).into(imageView)
                removeTextureView(holder)
            }
        }
    }


    private fun playCrbt(textureView: TextureView, audioUrl: String) {
        exoPlayer?.stop()
        exoPlayer?.release()

        exoPlayer =
            ExoPlayer.Builder(textureView.context).setMediaSourceFactory(DefaultMediaSourceFactory(RetrofitService.cacheDataSourceFactory))
                .build().apply {
                    setVideoTextureView(textureView)
                    setMediaItem(MediaItem.fromUri(audioUrl))
                    addListener(playerListener)
                    playWhenReady = true
                    prepare()
                }

        textureViewRef = WeakReference(textureView)
    }

    private fun addTextureView(holder: BaseViewHolder<Photo>): TextureView {
        val textureView = TextureView(holder.itemView.context).apply {
            id = R.id.crbtPlayTextureView
        }
        holder.findViewById<FrameLayout>(R.id.flRoot)
            .addView(textureView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return textureView
    }

    private fun removeTextureView(holder: BaseViewHolder<Photo>) {
        val textureView = holder.itemView.findViewById<TextureView>(R.id.crbtPlayTextureView) ?: return
        holder.findViewById<FrameLayout>(R.id.flRoot).removeView(textureView)
        textureViewRef = null
    }


    private fun updateTextureViewSizeCenterCrop(sourceWidth: Float, sourceHeight: Float) {
        val textureView = textureViewRef?.get() ?: return
        val viewWidth = textureView.run { width - paddingLeft - paddingRight }.toFloat()
        val viewHeight = textureView.run { height - paddingTop - paddingBottom }.toFloat()
        // Before layout the view has no size, so the transform is skipped.
        if (viewWidth <= 0f || viewHeight <= 0f) return

        // TextureView stretches each frame to fill the view. This first scale undoes the stretch,
        // giving the frame its source pixel size anchored at the top-left corner.
        val matrix = Matrix().apply { setScale(sourceWidth / viewWidth, sourceHeight / viewHeight) }
        val bitmapRatio = sourceHeight / sourceWidth
        val matrixRatio = viewHeight / viewWidth
        val scale: Float
        var dx = 0f
        var dy = 0f
        // A source taller than the view scales to the view's width and crops top and bottom.
        // Otherwise it scales to the view's height and crops the sides.
        if (bitmapRatio > matrixRatio) {
            scale = viewWidth / sourceWidth
            dy = -(sourceHeight * scale - viewHeight) * 0.5f
        } else {
            scale = viewHeight / sourceHeight
            // The shift is -overflow/2 after scaling, so the scaled frame ends up centred.
            // Example: for a 1080x1920 view and a 1920x1080 source, scale is 1.778 and dx is -1167.
            // The frame then spans about -1167 to 2247, centred on 540.
            dx = -(sourceWidth * scale - viewWidth) * 0.5f
        }
        matrix.postScale(scale, scale)
        matrix.postTranslate(dx, dy)
        textureView.setTransform(matrix)
    }
}
