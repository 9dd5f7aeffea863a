/*
 * Shows a full-screen looping ring video whose address comes from the launching intent's VIDEO_URL
 * extra. initView styles the status bar and action bar, then builds the player before starting
 * playback, because playRingVideo works through the player field. The lifecycle callbacks then tie
 * playback to visibility. It plays on start and pauses on stop, keeps the screen on only while
 * resumed, and releases the player on destroy.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.VideoRingDetailBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService

class VideoRingDetailActivity : BaseActivity<VideoRingDetailBinding>() {

    companion object {
        const val TAG = "VideoRingDetailActivity"
        const val VIDEO_URL = "VIDEO_URL"
    }
    /**
     * Read once, on first use; it is null when the extra is absent, and then playRingVideo plays
     * nothing.
     */
    private val url by lazy {
        intent.getStringExtra(VIDEO_URL)
    }

    /**
     * Null until initPlayer runs; every use goes through safe calls, so a call before creation is
     * skipped without error.
     */
    var player: ExoPlayer? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.wrap_content)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        binding.actionBar.flTitle.setBackgroundColor(getColor(R.color.transparent))
        binding.actionBar.imageBack.setOnClickListener {
            finish()
        }
        binding.actionBar.imageBack.visibility = View.VISIBLE
        binding.actionBar.textTitle.text = ""
        binding.actionBar.action.visibility = View.GONE
        // Order matters: if playRingVideo ran first, the player would still be null and playback
        // would be silently skipped.
        initPlayer()
        playRingVideo()
    }

    fun initPlayer() {
        // Media is loaded through RetrofitService's cacheDataSourceFactory instead of the default
        // data source.
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(RetrofitService.cacheDataSourceFactory))
            .build()
        // With a single media item, repeat-all loops the same video endlessly.
        player?.repeatMode = Player.REPEAT_MODE_ALL
        binding.playerView.player = player
        binding.playerView.setShowNextButton(false)              // 播放下一个视频按钮
        binding.playerView.setShowPreviousButton(false)//  播放上一个视频按钮
        binding.playerView.setShowFastForwardButton(false)       // 设置快进按钮
        binding.playerView.setShowFastForwardButton(false)
        binding.playerView.setShowRewindButton(false)            // 设置快退按钮
        binding.playerView.setShowShuffleButton(false)           // 随机播放设置按钮
        binding.playerView.setShowVrButton(false)                // 设置360度全景模式按钮

        // The controller stays hidden until the user taps, and hides again one second after it
        // shows.
        binding.playerView.setControllerAutoShow(false)
        binding.playerView.setControllerShowTimeoutMs(1000)
        binding.playerView.setShowMultiWindowTimeBar(false) // 设置分时间段播放的固定时间,在进度条上精确分割或者断点等特殊用途使用
    }

    override fun onStart() {
        super.onStart()
        // Playback resumes here and pauses in onStop, so it keeps running while the activity is
        // visible but partly covered.
        binding.playerView.onResume()
        player?.play()

    }

    override fun onResume() {
        super.onResume()
        // The screen stays awake only between onResume and onPause.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    override fun onStop() {
        super.onStop()
        binding.playerView.onPause()
        player?.pause()
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 播放视频
     */
    fun playRingVideo() {
        // prepare must follow setMediaItem; play then starts output as soon as the media is ready.
        url?.let {
            val mediaItem = MediaItem.fromUri(it)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // release frees the player's resources; the player must not be used after this.
        player?.stop()
        player?.release()
    }
}
