/*
 * Shows a round avatar picture with an optional frame drawn over it, either an SVGA animation or a
 * static image. Before each load the avatar is inset inside the frame by equal margins.
 * setHeadDataFromAssert reads the animation from app assets. setHeadData takes a URL and chooses
 * SVGA decoding through SvgaParserCacheManager or plain image loading by whether the URL contains
 * .svga. The two frame views are switched so that one is shown and the other hidden.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.SvgaParserCacheManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class HeadFrameImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * The avatar; the two views below are the alternative frames layered over it.
     */
    private val picImage: RoundImageView

    private val frameSvga: SVGAImageView
    /**
     * Exposes the animated frame view so callers can control playback directly.
     */
    val svgaImage: SVGAImageView
        get() = frameSvga
    private val fragmePng: RoundImageView
    private var frameRequestId = 0

    /**
     * Views are looked up after the layout is inflated into this view, so the layout must contain
     * these three ids.
     */
    init {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.head_frame_image_view, this, true)
        picImage = findViewById(R.id.pic_jy_xx)
        frameSvga = findViewById(R.id.headFrame_jy_xx) // 初始化svgaImageView
        fragmePng = findViewById(R.id.headFramePng_jy_xx)
    }

    fun startAnim() {
        frameSvga.startAnimation()
    }

    fun stopAnim() {
        frameSvga.stopAnimation(false)
    }

    /**
     * 加载图片
     */
    fun loadPicUrl(picUrl: String?, width: Int) {
        // The three-argument call resolves to the imported loader, not to this method. A null URL
        // leaves the current picture.
        if (picUrl != null) {
            loadPicUrl(picImage, picUrl, width)
        }
    }

    fun setImageResource(drawableResid: Int) {
        picImage.setImageResource(drawableResid)
    }

    /**
     * 设置资源
     */
    fun setHeadDataFromAssert(
        picUrl: String?,
        assertPath: String?,
        tpWidth: Int,
        padding: Int = dp2px(5)
    ) {
        // Margins are set first, so the avatar is inset before anything loads.
        adapterPicImageParam(padding)
        if (picUrl != null) {
            loadPicUrl(picUrl, tpWidth)
        }
        // Parsing is asynchronous, and the frame views switch only in onComplete. A failed parse
        // leaves them as they were.
        if (assertPath != null) {
            SVGAParser.shareParser()
                .decodeFromAssets(assertPath, object : SVGAParser.ParseCompletionDetailed {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        fragmePng.visibility = GONE
                        frameSvga.visibility = VISIBLE
                        val drawable =
                            SVGADrawable(videoItem)
                        frameSvga.setImageDrawable(drawable)
                        frameSvga.startAnimation()
                        // In SVGAPlayer, loops = 0 repeats the animation indefinitely.
                        frameSvga.loops = 0
                    }

                    override fun onError() {
                    }

                    override fun onException(e: Exception) {
                    }
                })
        } else {
            // Without an asset path, the transparent image fills the frame slot and the SVGA view
            // is hidden.
            fragmePng.visibility = VISIBLE
            frameSvga.visibility = GONE
            fragmePng.setImageResource(R.drawable.transparent)
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Sets the same margin on all four sides of the avatar so it sits inside the frame; callers
     * that omit padding get dp2px(5).
     */
    private fun adapterPicImageParam(tpPadding: Int) {
        var lp1 = picImage.layoutParams as? MarginLayoutParams
        lp1?.setMargins(tpPadding, tpPadding, tpPadding, tpPadding)
        LogUtils.i("cceegg", "padding = $tpPadding")
        picImage.setLayoutParams(lp1)
    }

    /**
     * 设置图片 头像框
     */
    fun setHeadData(
        picUrl: String?,
        svgaUrl: String?,
        tpWidth: Int,
        padding: Int = dp2px(5)
    ) {
        adapterPicImageParam(padding)
        val requestId = ++frameRequestId
        // A frame is shown only when both URLs are non-empty. With an avatar but no frame, both
        // frame views are hidden. With no avatar, the transparent image fills the frame slot and
        // any frame URL is ignored.
        if (picUrl.isNullOrEmpty() || svgaUrl.isNullOrEmpty()) {
            // 只有头像
            if (!picUrl.isNullOrEmpty()) {
                loadPicUrl(picUrl, tpWidth)
                frameSvga.stopAnimation(false)
                frameSvga.visibility = GONE
                fragmePng.visibility = GONE
            } else {
                fragmePng.visibility = VISIBLE
                fragmePng.setImageResource(R.drawable.transparent)
                frameSvga.stopAnimation(false)
                frameSvga.visibility = GONE
            }
        } else {
            // 头像加头像框一块加载
            loadPicUrl(picUrl, tpWidth)
            // svgaUrl is smart-cast to non-null here because isNullOrEmpty returned false. URLs
            // containing .svga are decoded as animations, and anything else is treated as a static
            // frame image.
            if (svgaUrl.contains(".svga")) {
                val svgParserCacheManager = SvgaParserCacheManager.getInstance()
                svgParserCacheManager.decodeFromURL(
                    svgaUrl,
                    object : SVGAParser.ParseCompletionDetailed {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (requestId != frameRequestId) return
                            fragmePng.visibility = GONE
                            frameSvga.visibility = VISIBLE
                            // 使用SVGADrawable来解析SVGA动画
                            val drawable =
                                SVGADrawable(videoItem)
                            // 设置解析好的SVGA动画给SVGAImageView
                            frameSvga.setImageDrawable(drawable)
                            frameSvga.loops = 0
                            // Keeping the drawable after detach or stop means the frame does not
                            // go blank when the view leaves the window or playback stops.
                            frameSvga.clearsAfterDetached = false
                            frameSvga.clearsAfterStop = false
                            // 开始播放动画
                            frameSvga.startAnimation()
                        }

                        // Errors are ignored, so whichever frame view was visible before stays.
                        override fun onError() {
                        }

                        override fun onException(e: Exception) {
                        }
                    }, true
                )
            } else {
                fragmePng.visibility = VISIBLE
                // The static frame loads at a fixed 94 dp width, whatever tpWidth is.
                loadPicUrl(fragmePng, svgaUrl, dp2px(94))
                frameSvga.stopAnimation(false)
                frameSvga.visibility = GONE
            }
        }
    }
}
