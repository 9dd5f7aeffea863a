/*
 * Plays gift animations one at a time inside a registered root ViewGroup: "mp4" goes to the YYEVA
 * player, "vap" to the VAP AnimView, and "svga" is parsed and shown in an SVGAImageView. playAnim
 * hops to the main thread, queues a PlayData and calls tryProcess, whose compare-and-set on
 * isPlaying lets only one processPlay run at a time. Each player captures playbackGeneration, and
 * every completion, failure or error goes through setPlayStop. On the main thread, setPlayStop
 * checks active, bumps the generation, removes the player views, fires the listener and starts the
 * next queued item. register must come before playAnim, and unregister drops everything that is
 * queued or in flight.
 */
package com.garrenex.android.im.gift

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.LogUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.yy.yyeva.EvaAnimConfig
import com.yy.yyeva.inter.IEvaAnimListener
import com.yy.yyeva.util.ScaleType
import com.yy.yyeva.view.EvaAnimViewV3
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so instances come only from getInstance, which is shared and created
 * lazily, or from createSessionPlayer, which makes an independent instance with its own queue and
 * state.
 */
class NormalMediaPlayManager private constructor() {

    /**
     * onComplete runs on the main thread from setPlayStop, once per request that started, whether
     * it finished or failed; requests discarded by unregister never get it.
     */
    interface AnimPlayListener {
        fun onComplete()
    }

    /**
     * One queued request; playAnim has already rejected a null or empty format or url.
     */
    private data class PlayData(
        val format: String,
        val url: String,
        val avatarUrl: String?,
        val nickname: String?,
        val listener: AnimPlayListener?
    )

    /**
     * Although concurrent, the queue is only added to and polled inside main-thread tasks, so FIFO
     * order is the order of the posted playAnim calls.
     */
    private val playDataQueue = ConcurrentLinkedQueue<PlayData>()
    /**
     * This flag goes true in tryProcess and stays true until setPlayStop or an empty poll resets
     * it; while it is true, new requests only wait in the queue.
     */
    private val isPlaying = AtomicBoolean(false)
    /**
     * The WeakReference object itself marks one registration: playAnim compares it with ===, so a
     * later register creates a new identity even for the same ViewGroup.
     */
    private var playAnimRootView: WeakReference<ViewGroup>? = null
    /**
     * This holds the listener of the playback now running; setPlayStop takes it and clears it, and
     * unregister clears it without calling it.
     */
    private var currentListener: AnimPlayListener? = null
    /**
     * 用代际号和 disposed 一起判断，避免旧会话的异步结果误执行。
     */
    @Volatile
    private var playbackGeneration = 0L
    /**
     * Only set for session players, by unregister, and never reset, so such a player ignores every
     * later playAnim.
     */
    @Volatile
    private var disposed = false
    /** session player 在 unregister 后永久失效。 */
    private var sessionPlayer = false

    /**
     * Example: a vap download starts with generation 5 and the root is then unregistered, making
     * it 6, so the late download result is dropped. Because setPlayStop also bumps the generation,
     * a second callback for the same playback (say onFailed after onVideoComplete) is ignored too.
     */
    private fun active(generation: Long): Boolean {
        return !disposed && generation == playbackGeneration && playAnimRootView?.get() != null
    }

    /**
     * If a root is already registered, it is unregistered first: its queue, listener and views are
     * discarded and the generation moves on.
     */
    fun register(parent: ViewGroup) {
        playAnimRootView?.get()?.let { unregister(it) }
        playAnimRootView = WeakReference(parent)
        isPlaying.set(false)
    }

    /**
     * Calls with a ViewGroup other than the registered one are ignored, so a stale screen cannot
     * tear down a newer registration.
     */
    fun unregister(parent: ViewGroup) {
        if (playAnimRootView?.get() !== parent) return
        // Bumping the generation first makes every pending download, parse or player callback from
        // this registration fail active.
        playbackGeneration++
        if (sessionPlayer) {
            disposed = true
        }
        playDataQueue.clear()
        currentListener = null
        isPlaying.set(false)
        // After the reference is cleared, playAnim returns at its registration check until
        // register is called again.
        playAnimRootView?.get()?.takeIf { it == parent }?.let { root ->
            removeSvgaView(root)
            removeVapView(root)
            playAnimRootView?.clear()
            playAnimRootView = null
        }
    }

    /**
     * Avatar and nickname only matter for vap, so this overload passes them as null.
     */
    fun playAnim(format: String?, url: String?, listener: AnimPlayListener? = null) {
        playAnim(format, url, null, null, listener)
    }

    fun playAnim(
        format: String?,
        url: String?,
        avatarUrl: String? = null,
        nickname: String? = null,
        listener: AnimPlayListener? = null
    ) {
        // Invalid requests are dropped silently, and the listener is never called. Formats are
        // matched by substring, so "vap_mp4" is accepted, and processPlay plays it with YYEVA
        // because "mp4" is tested first.
        if (format.isNullOrEmpty() || url.isNullOrEmpty()) return
        val supportedFormat = listOf("mp4", "vap", "svga").any { format.contains(it) }
        if (!supportedFormat) return
        // The registration captured here is compared on the main thread, so a request made before
        // a register or unregister that runs first is discarded.
        val registration = playAnimRootView ?: return
        ThreadManager.getInstance().executeMain {
            // 仅当仍是同一次 register 且根视图存在时才入队
            if (!disposed && playAnimRootView === registration && registration.get() != null) {
                playDataQueue.add(PlayData(format, url, avatarUrl, nickname, listener))
                tryProcess()
            }
        }
    }

    private fun tryProcess() {
        // Only the caller that flips false to true starts playback; any others leave their item
        // queued for setPlayStop to pick up.
        if (isPlaying.compareAndSet(false, true)) {
            processPlay()
        }
    }

    private fun processPlay() {
        // An empty queue ends the busy state, so the next playAnim can start immediately.
        val data = playDataQueue.poll() ?: run {
            isPlaying.set(false)
            return
        }
        currentListener = data.listener
        // Branch order decides formats that contain more than one keyword; no else is needed
        // because playAnim only queues formats containing one of the three.
        when {
            data.format.contains("mp4") -> playYYEVA(data.url)
            data.format.contains("vap") -> playVap(data.url, data.avatarUrl, data.nickname)
            data.format.contains("svga") -> parseSvga(data.url)
        }
    }

    /**
     * Player callbacks can arrive on any thread, so the work is posted to the main thread, where
     * the queue and views are handled.
     */
    private fun setPlayStop(url: String, generation: Long) {
        ThreadManager.getInstance().executeMain {
            if (!active(generation)) return@executeMain
            // Bumping the generation here is what deduplicates: any further completion or error
            // callback carrying the old generation fails active and does nothing.
            playbackGeneration++
            removeVapView(null)
            removeSvgaView(null)
            // The field is cleared before onComplete runs, so the same listener can never be fired
            // again for a later playback.
            val listener = currentListener
            currentListener = null
            listener?.onComplete()
            // The busy flag is reset after the listener runs, and then the next queued request is
            // started, if any.
            isPlaying.set(false)
            if (!playDataQueue.isEmpty()) {
                tryProcess()
            }
        }
    }

    // ----------------------------------------------- YYEVA ----------------------------------------------

    private fun playYYEVA(animationUrl: String) {
        // The generation is captured before the asynchronous cache lookup, so a result that lands
        // after unregister or a stop is discarded.
        val generation = playbackGeneration
        LogUtils.i(TAG, "play eva:${animationUrl}")
        try {
            // The file callback is posted to the main thread before any view work; an exception
            // thrown by the lookup call itself ends this playback, so the queue keeps moving.
            GiftManager.with().getAnimCachePathV2(animationUrl) { file ->
                ThreadManager.getInstance().executeMain {
                    if (!active(generation)) return@executeMain
                    doPlayYYEVA(file, animationUrl)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "play eva:${animationUrl}", e)
            setPlayStop(animationUrl, generation)
        }
    }

    private fun doPlayYYEVA(cacheFile: File?, animationUrl: String) {
        val generation = playbackGeneration
        // A missing or absent cache file still ends the playback through setPlayStop, so the
        // listener fires and the next item starts.
        if (cacheFile == null || !cacheFile.exists()) {
            setPlayStop(animationUrl, generation)
        LogUtils.e(TAG, "play eva url cacheFile not exist:${animationUrl}, file:${cacheFile?.absolutePath}")
            return
        }
        val root = playAnimRootView?.get() ?: return
        root.visibility = View.VISIBLE

        // 清除同名旧视图
        root.findViewById<EvaAnimViewV3>(R.id.animYYEvaView)?.let {
            it.stopPlay()
            root.removeView(it)
        }

        // The new view is created per playback, and its listener captures this playback's
        // generation.
        val evaView = EvaAnimViewV3(root.context).apply {
            id = R.id.animYYEvaView
            scaleType = ScaleType.FIT_CENTER
            videoMode = 3
            setAnimListener(object : IEvaAnimListener {
                override fun onVideoStart() {}
                override fun onVideoRender(frameIndex: Int, config: EvaAnimConfig?) {}
                // Completion and failure both end the playback; whichever comes second is ignored
                // thanks to the generation bump.
                override fun onVideoComplete(lastFrame: Boolean) {
                    setPlayStop(animationUrl, generation)
                }
                override fun onVideoDestroy() {}
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    LogUtils.e(TAG, "eva onFailed, errorType:$errorType, msg:$errorMsg")
                    setPlayStop(animationUrl, generation)
                }
                override fun onVideoRestart() {}
            })
        }

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        root.addView(evaView, layoutParams)

        if (!disposed) evaView.startPlay(cacheFile)
    }

    // ----------------------------------------------- VAP ----------------------------------------------

    private fun playVap(animationUrl: String, avatarUrl: String?, nickname: String?) {
        // This mirrors playYYEVA, but the file is handed to doPlayVap with the avatar and nickname
        // for placeholder filling.
        val generation = playbackGeneration
        LogUtils.i(TAG, "play vap:${animationUrl}")
        try {
            GiftManager.with().getAnimCachePathV2(animationUrl) { file ->
                ThreadManager.getInstance().executeMain {
                    if (!active(generation)) return@executeMain
                    doPlayVap(file, animationUrl, avatarUrl, nickname)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "play vap:${animationUrl}", e)
            setPlayStop(animationUrl, generation)
        }
    }

    private fun doPlayVap(cacheFile: File?, animationUrl: String, avatarUrl: String?, nickname: String?) {
        val generation = playbackGeneration
        // As with YYEVA, a missing file still completes the request so the queue does not stall.
        if (cacheFile == null || !cacheFile.exists()) {
        LogUtils.e(TAG, "play vap url cacheFile not exist:${animationUrl}, file:${cacheFile?.absolutePath}")
            setPlayStop(animationUrl, generation)
            return
        }
        val root = playAnimRootView?.get() ?: return
        root.visibility = View.VISIBLE

        // 清除同名旧视图
        root.findViewById<AnimView>(R.id.animVapView)?.let {
            it.stopPlay()
            root.removeView(it)
        }

        val vapView = AnimView(root.context).apply {
            id = R.id.animVapView
            scaleType = com.tencent.qgame.animplayer.util.ScaleType.FIT_CENTER

            // 设置资源加载器
            if (!avatarUrl.isNullOrEmpty() || !nickname.isNullOrEmpty()) {
                setFetchResource(object : IFetchResource {
                    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                        // A resource counts as a placeholder when its tag has non-empty text;
                        // non-placeholders and a missing avatar are answered with null right away.
                        val hasAvatarPlaceholder = resource.tag.toString().isNotEmpty()
                        if (!hasAvatarPlaceholder || avatarUrl.isNullOrEmpty()) {
                            result(null)
                            return
                        }
                        // Glide is given the application context, so the load is not bound to the
                        // view; the generation check in onResourceReady is what drops results that
                        // arrive too late.
                        Glide.with(App.instance)
                            .asBitmap()
                            .load(avatarUrl)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(res: Bitmap, transition: Transition<in Bitmap>?) {
                                    if (!active(generation) || res.isRecycled) {
                                        result(null)
                                        return
                                    }
                                    val copy = try {
                                        // The player gets its own copy, so the bitmap that
                                        // releaseResource later recycles is the copy made here,
                                        // not the one Glide loaded; if copying fails, null is
                                        // passed.
                                        res.copy(Bitmap.Config.ARGB_8888, false)
                                    } catch (e: Exception) {
                                        LogUtils.e(TAG, "copy avatar bitmap failed", e)
                                        null
                                    }
                                    result(copy)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    result(null)
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    result(null)
                                }
                            })
                    }

                    // Text is supplied only for placeholder resources and only when a nickname
                    // exists; otherwise null.
                    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                        val hasTextPlaceholder = resource.tag.toString().isNotEmpty()
                        val finalText = if (hasTextPlaceholder && !nickname.isNullOrEmpty()) nickname else null
                        result(finalText)
                    }

                    // This recycles every bitmap still held by the resources, skipping null or
                    // already recycled ones and logging any failure.
                    override fun releaseResource(resource: MutableList<Resource>) {
                        resource.forEach { item ->
                            val image = item.bitmap
                            if (image != null && !image.isRecycled) {
                                try {
                                    image.recycle()
                                } catch (e: Exception) {
                                    LogUtils.e(TAG, "recycle vap resource bitmap failed", e)
                                }
                            }
                        }
                    }
                })
            }

            // As with YYEVA, completion and failure both go through setPlayStop carrying the
            // captured generation.
            setAnimListener(object : IAnimListener {
                override fun onVideoStart() {}
                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
                override fun onVideoComplete() {
                    setPlayStop(animationUrl, generation)
                }
                override fun onVideoDestroy() {}
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    LogUtils.e(TAG, "vap onFailed, errorType:$errorType, msg:$errorMsg")
                    setPlayStop(animationUrl, generation)
                }
            })
        }

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        root.addView(vapView, layoutParams)

        if (!disposed) vapView.startPlay(cacheFile)
    }

    /**
     * This removes both video players (EVA and VAP) and hides the root; a null root means the
     * registered one, and there is nothing to do if none exists.
     */
    private fun removeVapView(root: ViewGroup?) {
        val target = root ?: playAnimRootView?.get() ?: return
        target.visibility = View.GONE
        target.findViewById<EvaAnimViewV3>(R.id.animYYEvaView)?.let {
            it.stopPlay()
            target.removeView(it)
        }
        target.findViewById<AnimView>(R.id.animVapView)?.let {
            it.stopPlay()
            target.removeView(it)
        }
    }

    // ----------------------------------------------- SVGA ----------------------------------------------

    private fun parseSvga(animationUrl: String) {
        // Parser callbacks may come off the main thread; playSvga and setPlayStop each move their
        // work back onto it.
        val generation = playbackGeneration
        val callback = object : SVGAParser.ParseCompletionDetailed {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                playSvga(videoItem, animationUrl, generation)
            }

            override fun onError() {
                setPlayStop(animationUrl, generation)
            }

            override fun onException(e: Exception) {
                setPlayStop(animationUrl, generation)
                LogUtils.e(TAG, "svga parse error", e)
            }
        }
        try {
            // A local cache file is decoded from a stream, otherwise the URL is fetched; a
            // malformed URL throws here and ends the playback.
            val cached = GiftManager.with().getAnimCachePath(animationUrl)
            if (cached != null && cached.exists()) {
                SVGAParser.shareParser().decodeFromInputStream(
                    cached.inputStream(), animationUrl, callback, true
                )
            } else {
                SVGAParser.shareParser().decodeFromURL(URL(animationUrl), callback)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "play svga:${animationUrl}", e)
            setPlayStop(animationUrl, generation)
        }
    }

    private fun playSvga(videoItem: SVGAVideoEntity, animationUrl: String, generation: Long) {
        // If called off the main thread, it re-posts itself with the same generation and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadManager.getInstance().executeMain { playSvga(videoItem, animationUrl, generation) }
            return
        }
        // For a stale playback, no view will own the parsed entity, so it is cleared here.
        if (!active(generation)) {
            videoItem.clear()
            return
        }

        val root = playAnimRootView?.get() ?: return
        root.visibility = View.VISIBLE

        // 清除同名旧视图
        root.findViewById<SVGAImageView>(R.id.animSvgaView)?.let {
            it.stopAnimation(true)
            root.removeView(it)
        }

        val svgaView = SVGAImageView(root.context).apply {
            id = R.id.animSvgaView
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(SVGADrawable(videoItem))
            // With a single loop, onFinished fires after one pass, and that ends the playback.
            loops = 1
            callback = object : SVGACallback {
                override fun onStep(frame: Int, percentage: Double) {}
                override fun onPause() {}
                override fun onFinished() {
                    setPlayStop(animationUrl, generation)
                }
                override fun onRepeat() {}
            }
        }

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        root.addView(svgaView, layoutParams)
        svgaView.startAnimation()
    }

    /**
     * The drawable is stopped and cleared before the view is removed, and the root is hidden even
     * when no SVGA view exists.
     */
    private fun removeSvgaView(root: ViewGroup?) {
        val target = root ?: playAnimRootView?.get() ?: return
        target.visibility = View.GONE
        target.findViewById<SVGAImageView>(R.id.animSvgaView)?.let {
            it.stopAnimation(true)
            it.clear()
            target.removeView(it)
        }
    }

    // ---------------------------------------- 单例 ----------------------------------------

    companion object {
        private const val TAG = "NormalMediaPlayManager"

        /** session player 在 unregister 后永久失效。 */
        fun createSessionPlayer(): NormalMediaPlayManager {
            // A session player is independent of the singleton, and after its unregister it stays
            // disposed for good.
            return NormalMediaPlayManager().apply { sessionPlayer = true }
        }

        @Volatile
        private var instance: NormalMediaPlayManager? = null

        @JvmStatic
        fun getInstance(): NormalMediaPlayManager {
            // Double-checked locking on the volatile field means at most one shared instance is
            // created.
            return instance ?: synchronized(this) {
                instance ?: NormalMediaPlayManager().also { instance = it }
            }
        }
    }
}
