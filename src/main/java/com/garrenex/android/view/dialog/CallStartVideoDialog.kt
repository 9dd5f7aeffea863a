/*
 * Shows a bottom-sheet preview before a video call: it loops the target user's muted video clip,
 * shows the per-minute price and a free-call tag, and offers a VIP upsell to users without VIP.
 * The caller constructs the dialog and then calls setData, which fills the views and starts
 * playback through playVideo. ExoPlayer's size callback then drives the center-crop transform on
 * the texture view. The player is the shared state: playVideo creates it lazily, and dismissal
 * stops, releases and clears it. Pressing the start button hands LaunchCallParams to the
 * constructor callback and closes the dialog.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.garrenex.android.databinding.DialogCallStartVideoBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.LaunchCallParams
import com.therouter.TheRouter

/**
 * 拨打视频预览
 * */
class CallStartVideoDialog(context: Context, private val callback: (LaunchCallParams) -> Unit) :
    BaseDialog(context) {

    private val binding = DialogCallStartVideoBinding.inflate(layoutInflater)

    /**
     * Null until playVideo gets a non-empty URL, and null again after dismiss; playVideo reuses it
     * when it is present.
     */
    private var exoPlayer: ExoPlayer? = null

    init {
        setContentView(binding.root)
        // Anchors the dialog to the bottom edge at full screen width, with its height set by its
        // content.
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.textPrivacy.setOnDebouncingClickListener { view ->
            TheRouter.build(
                RoutePath.Agreement.getAppAgreementUrl(
                    RoutePath.Agreement.USER_CALL_URL
                )
            ).navigation(view.context)
        }
        binding.textVipAction.setOnDebouncingClickListener { view ->
            TheRouter.build("show_open_vip_dialog")
                .withInt("vip_feature_index", 1).action(context)
        }
        // Asks for the user's prop info ahead of setData, whose free-call tag reads
        // LoginInfoManager's userPropInfo.
        LoginInfoManager.getInstance().loadUserPropInfo()
        // Releasing on dismiss frees the player, and nulling the field makes a later setData build
        // a fresh player instead of reusing a released one.
        setOnDismissListener {
            exoPlayer?.let {
                it.stop()
                it.release()
            }
            exoPlayer = null
        }
    }

    /**
     * Call this only after construction. playVideo registers videoListener, a property initialized
     * after the init block, so the listener exists only once the constructor has finished. Returns
     * the dialog so that show() can be chained.
     */
    fun setData(
        mediaType: Int, targetData: UserVisitInfo,
        myPriceConfig: Pair<CallConfig, CallConfig>,
        targetPriceConfig: Pair<CallConfig, CallConfig>
    ): CallStartVideoDialog {
        showMaleToFemaleCall(mediaType, targetData, myPriceConfig, targetPriceConfig)
        return this
    }


    private fun showMaleToFemaleCall(
        mediaType: Int,
        targetData: UserVisitInfo,
        myPriceConfig: Pair<CallConfig, CallConfig>,
        targetPriceConfig: Pair<CallConfig, CallConfig>
    ) {

        playVideo(targetData.crbtUrl)

        // A null userPropInfo or a null freeCall both count as 0, which hides the free tag.
        val freeCallCount = LoginInfoManager.getInstance().userPropInfo?.freeCall ?: 0
        binding.textCallFreeTag.isVisible = freeCallCount > 0
        // Only the first config of the target's pair supplies the displayed price.
        binding.textCallPrice.text =
            "接通后 ${targetPriceConfig.first.price}钻石/分钟"

        // VIP users get no upsell row. Everyone else gets a five-part message whose segments
        // alternate between two colours, with each span covering its whole segment.
        if (LoginInfoManager.getInstance().hasVip()) {
            binding.llVip.isVisible = false
        } else {
            val spanStr = SpannableStringBuilder()
            spanStr.append(SpannableString("开通vip，尊享").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffFFF3CE")),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            spanStr.append(SpannableString("通话赚币").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffEA4459")),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            spanStr.append(SpannableString("，每分钟可赚").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffFFF3CE")),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            spanStr.append(SpannableString("120").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffEA4459")),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            spanStr.append(SpannableString("钻石！").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffFFF3CE")),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            binding.textVipContent.text = spanStr
        }

        // A null target ID shows a toast instead of launching the call. In both cases the dialog
        // closes, which also releases the player through the dismiss listener.
        binding.llCallStart.setOnClickListener {
            val userId = targetData.userId
            if (userId == null) {
                PromptUtils.showToast("对方ID不存在")
            } else {
                callback.invoke(
                    LaunchCallParams(CallBusinessType.LAUNCH_CALL_1V1, mediaType, userId)
                )
            }
            dismiss()
        }
    }


    private fun playVideo(crbtUrl: String?) {
        // Without a clip URL no player is created, so the texture view stays empty and no size
        // callback ever arrives.
        if (crbtUrl.isNullOrEmpty()) {
            return
        }
        // Media is loaded through RetrofitService.cacheDataSourceFactory rather than a default
        // data source.
        val player = exoPlayer ?: ExoPlayer.Builder(context).setMediaSourceFactory(
            DefaultMediaSourceFactory(RetrofitService.cacheDataSourceFactory)
        ).build()
        // The clip autoplays, loops without end and stays muted.
        player.playWhenReady = true
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.volume = 0f
        player.addListener(videoListener)
        player.setVideoTextureView(binding.textureVideo)
        player.setMediaItem(MediaItem.fromUri(crbtUrl))
        player.prepare()
        exoPlayer = player
    }

    /**
     * Each reported video size re-runs the center-crop, so the frame fills the view whatever its
     * aspect ratio.
     */
    private val videoListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            updateTextureViewSizeCenterCrop(
                videoSize.width.toFloat(),
                videoSize.height.toFloat()
            )
        }
    }


    /**
     * By default, TextureView stretches video to fill the view. setScale first undoes that stretch
     * so the frame keeps its own aspect ratio. postScale then enlarges it uniformly until it
     * covers the view, with a pivot that cuts the overflow equally on both sides.
     */
    private fun updateTextureViewSizeCenterCrop(mediaWidth: Float, mediaHeight: Float) {
        val scaleX: Float
        val scaleY: Float
        val pivotPointX: Float
        val pivotPointY: Float
        val canvasHeight =
            (binding.textureVideo.height - binding.textureVideo.paddingTop - binding.textureVideo.paddingBottom).toFloat()
        val canvasWidth =
            (binding.textureVideo.width - binding.textureVideo.paddingLeft - binding.textureVideo.paddingRight).toFloat()
        // Before layout the view has no size, so the transform is skipped for that callback.
        if (canvasWidth <= 0 || canvasHeight <= 0) {
            return
        }
        val matrix = Matrix()
        matrix.setScale(mediaWidth / canvasWidth, mediaHeight / canvasHeight)
        val sj = canvasHeight / mediaHeight
        // Scaling to fit the height gives this width. If it reaches the view width, the height-fit
        // scale covers the view and the horizontal overflow is centred.
        val viewWidth = sj * mediaWidth
        // Pivot chosen so that scaling centers the cropped overflow
        if (viewWidth >= canvasWidth) {
            // Scaling about pivot p maps x to s·x + p(1−s), so p = offset/(1−s) puts the content's
            // left edge at the centring offset. Example: a 1080×1920 view and a 1280×720 video
            // give sj ≈ 2.667, viewWidth ≈ 3413 and pivotX ≈ (1080−3413)·0.5/(−1.667) ≈ 700. The
            // frame then spans about −1167 to 2247, which is centred.
            pivotPointX = (canvasWidth - viewWidth) * 0.5f / (1 - sj)
            pivotPointY = 0f
            scaleX = sj
            scaleY = sj
        } else {
            // Otherwise the width is fitted instead; the scaled height then exceeds the view and
            // is centred vertically with the same pivot formula.
            val sk = canvasWidth / mediaWidth
            pivotPointX = 0f
            pivotPointY = (canvasHeight - (mediaHeight * sk)) * 0.5f / (1 - sk)
            scaleX = sk
            scaleY = sk
        }
        matrix.postScale(scaleX, scaleY, pivotPointX, pivotPointY)
        binding.textureVideo.setTransform(matrix)
    }
}
