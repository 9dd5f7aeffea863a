/*
 * Plays gift animations one at a time inside a single host ViewGroup. Requests wait in a priority
 * queue ordered by gift value, and an atomic flag lets only one animation run. playAnim enqueues a
 * request and calls tryProcess, which claims the flag, polls the top item and picks the EVA (mp4),
 * VAP or SVGA path from the format string. Each path gets a cached file, puts a fresh full-size
 * view into the host, and on finish or failure calls setPlayStop, which fires and drops that URL's
 * listener, releases the flag and starts the next item. register must come first, because playAnim
 * drops requests while no host is held.
 */
package com.garrenex.android.im.gift

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.GiftAnimPlayConfig
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.roommsg.GiftNotifyMessage
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.yy.yyeva.EvaAnimConfig
import com.yy.yyeva.inter.IEvaAnimListener
import com.yy.yyeva.util.ScaleType
import com.yy.yyeva.view.EvaAnimViewV3
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Comparator
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class GiftAnimPlayManager private constructor() {
    /**
     * Held weakly, so once the host is collected get() returns null and every playback path
     * returns early.
     */
    private var playAnimRootView: WeakReference<ViewGroup>? = null
    /**
     * Keyed by animation URL, so a second request with the same URL replaces the earlier listener,
     * and only the first completion for that URL fires it.
     */
    private val playAnimListener = mutableMapOf<String, AnimPlayListener>()
    /**
     * Sorts by count times price, highest first; missing data counts as 1 × 0 = 0. Example: A
     * (price 10, count 3) = 30 and B (price 50, count 1) = 50 give compare(A, B) = 50 − 30 = 20 >
     * 0, so B is polled first. The queue below captures this comparator when the instance is
     * built, so assigning a new one later does not reorder it.
     */
    var idComparator: Comparator<Triple<String, String, GiftNotifyMessage.Data?>> =
        Comparator { o1, o2 ->
            (o2.third?.count ?: 1) * (o2.third?.gift?.price ?: 0) - (o1.third?.count
                ?: 1) * (o1.third?.gift?.price ?: 0)
        }
    /**
     * PriorityBlockingQueue makes no FIFO promise among entries of equal value, so equal-priced
     * gifts may play in any order.
     */
    private val playDataQueue = PriorityBlockingQueue<Triple<String, String, GiftNotifyMessage.Data?>>(10, idComparator)
    /**
     * True from the moment tryProcess claims it until setPlayStop releases it; while it is set,
     * new requests only queue.
     */
    private val isPlaying = AtomicBoolean(false)

    /**
     * 注册动画
     * @param parent 宿主View
     */
    fun register(parent: ViewGroup) {
        // Unregistering the old host clears the queue and removes its animation views before the
        // new host takes over.
        playAnimRootView?.get()?.let {
            unregister(it)
        }
        playAnimRootView = WeakReference(parent)
        // Resets the flag in case a previous animation never reported completion.
        isPlaying.set(false)
    }

    /**
     * 取消注册
     * @param parent 宿主View
     */
    fun unregister(parent: ViewGroup) {
        // The queue, flag, views and the reference are dropped only when parent is the current
        // host.
        playAnimRootView?.get()?.let {
            if (it == parent) {
                playDataQueue.clear()
                isPlaying.set(false)
                removeSvgaView(it)
                removeVapView(it)
                playAnimRootView?.clear()
                playAnimRootView = null
            }
        }
    }

    /**
     * 播放动画
     * @param animationFormat 动画格式，类型为：mp4,svga,vap
     * @param animationUrl 动画资源地址
     * @param data 动画的Gift数据
     * @param listener 动画播放监听器
     */
    fun playAnim(animationFormat: String?, animationUrl: String?, data: Any? = null, listener: AnimPlayListener? = null) {
        if (animationFormat.isNullOrEmpty() || animationUrl.isNullOrEmpty()) {
            return
        }
        // Without a host the request is dropped, not queued.
        if (playAnimRootView?.get() == null) {
            return
        }
        if(data != null){
            // Any non-null data must be a GiftNotifyMessage.Data, or this cast throws
            // ClassCastException.
            val giftData = data as GiftNotifyMessage.Data

            // Example: price 20 with count 5 gives 100. If total_gift_price is 500, the per-sender
            // cap below applies.
            val price = (giftData.gift?.price ?: 0) * (giftData.count ?: 1)
            val playAnimConfig: GiftAnimPlayConfig = NacosManager.getNacosConfig().getPlayAnimConfig()
            if (price < playAnimConfig.total_gift_price) {
                //礼物价值未达到设置的值时，限制同一用户同类礼物的排队数量
                var count = 0
                // Counts queued entries from the same sender id for the same gift id. The item now
                // playing has already been polled, so it is not counted. Two null ids compare
                // equal here.
                playDataQueue.forEach {
                    if (it.third?.from?.id == giftData.from?.id && it.third?.gift?.id == giftData.gift?.id) {
                        count++
                    }
                }
                // With max_same_type_quene_num at 2, a third queued copy of the same cheap gift
                // from one sender is silently dropped.
                if (count < playAnimConfig.max_same_type_quene_num) {
                    playDataQueue.add(Triple(animationFormat, animationUrl, giftData))
                }
            } else {
                playDataQueue.add(Triple(animationFormat, animationUrl, giftData))
            }
        }else{
            playDataQueue.add(Triple(animationFormat, animationUrl, null))
        }
        listener?.let {
            playAnimListener[animationUrl] = it
        }

        //检查是否需要播放
        tryProcess()
    }

    private fun tryProcess() {
        // compareAndSet lets only one caller start processPlay, so concurrent playAnim calls
        // cannot start two animations.
        if (isPlaying.compareAndSet(false, true)) {
            processPlay()
        }
    }

    private fun processPlay() {
        val item = playDataQueue.poll()
        // An empty queue releases the flag so the next playAnim can start playback.
        if (item == null) {
            isPlaying.set(false)
            return
        }
        // Matches by substring in the order mp4, vap, svga, so a format containing both "mp4" and
        // "vap" takes the EVA path.
        if (item.first.contains("mp4")) {
            playYYEVA(item.second)
        } else if (item.first.contains("vap")) {
            playVap(item.second)
        } else if (item.first.contains("svga")) {
            parseSvga(item.second)
        } else {
            setPlayStop(item.second, false)
        }
    }

    private fun setPlayStop(animationUrl: String, result: Boolean) {
        // Runs on the main thread, so listener callbacks and the start of the next animation
        // happen there even when the player reports from another thread.
        ThreadManager.getInstance().executeMain {
            // remove returns and detaches the listener in one step, so onComplete fires at most
            // once per registration.
            playAnimListener.remove(animationUrl)?.onComplete()
            isPlaying.set(false)
            if (playDataQueue.isNotEmpty()) {
                tryProcess()
            }
        }
    }


    private fun playYYEVA(animationUrl: String) {
        LogUtils.i(TAG, "play eva:$animationUrl")
        try {
            // Only exceptions thrown synchronously by this call reach the catch below; later
            // failures are reported through the EVA listener.
            GiftManager.with().getAnimCachePathV2(animationUrl) { cacheFile ->
                doPlayYYEVA(cacheFile, animationUrl)
            }

        } catch (e: Exception) {
            LogUtils.e(TAG, "play eva:$animationUrl", e)
            ThreadManager.getInstance().executeMain {
                removeVapView(null)
            }
            setPlayStop(animationUrl, false)
        }
    }

    private fun doPlayYYEVA(cacheFile: File?, animationUrl: String) {
        // A missing cache file still ends the slot, so the queue moves on.
        if (cacheFile?.exists() != true) {
            setPlayStop(animationUrl, false)
            LogUtils.e(TAG, "play eva url cacheFile not exist:$animationUrl, file:${cacheFile?.absolutePath}")
            return
        }
        val container = playAnimRootView?.get() ?: return
        container.visibility = View.VISIBLE
        // Any EVA view left from earlier is stopped and removed, so the host holds at most one
        // view with this id.
        var animView = container.findViewById<EvaAnimViewV3>(R.id.animYYEvaView)
        animView?.let {
            it.stopPlay()
            container.removeView(it)
        }
        animView = EvaAnimViewV3(container.context)
        animView.id = R.id.animYYEvaView
        animView.scaleType = ScaleType.FIT_CENTER
        animView.setVideoMode(3)
        // Both onFailed and onVideoComplete post view removal to the main thread and then end the
        // slot; the other callbacks do nothing.
        animView.setAnimListener(object : IEvaAnimListener {
            override fun onVideoStart() {
            }

            override fun onVideoRestart() {
            }

            override fun onVideoRender(frameIndex: Int, config: EvaAnimConfig?) {
            }

            override fun onVideoDestroy() {
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                LogUtils.e(TAG, "eva onFailed, errorType:$errorType, msg:$errorMsg")
                ThreadManager.getInstance().executeMain {
                    removeVapView(null)
                }
                setPlayStop(animationUrl, false)
            }

            override fun onVideoComplete(isLastFrame: Boolean) {
                ThreadManager.getInstance().executeMain {
                    removeVapView(null)
                }
                setPlayStop(animationUrl, true)
            }

            override fun onVideoConfigReady(config: EvaAnimConfig): Boolean {
                return super.onVideoConfigReady(config)
            }

        })
        val params = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.addView(animView, params)
        // startPlay runs on ThreadManager's background executor, while the view was added to the
        // host on the calling thread.
        ThreadManager.getInstance().execute {
            animView.startPlay(cacheFile)
        }
    }

    private fun playVap(animationUrl: String) {
        LogUtils.i(TAG, "play vap:$animationUrl")
        try {
            // Only exceptions thrown synchronously by this call reach the catch below; later
            // failures are reported through the VAP listener.
            GiftManager.with().getAnimCachePathV2(animationUrl) { cacheFile ->
                doPlayVap(cacheFile, animationUrl)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "play vap:$animationUrl", e)
            ThreadManager.getInstance().executeMain {
                removeVapView(null)
            }
            setPlayStop(animationUrl, false)
        }
    }

    private fun doPlayVap(cacheFile: File?, animationUrl: String) {
        // A missing cache file still ends the slot, so the queue moves on.
        if (cacheFile?.exists() != true) {
            LogUtils.e(TAG, "play vap url cacheFile not exist:$animationUrl, file:${cacheFile?.absolutePath}")
            setPlayStop(animationUrl, false)
            return
        }
        val container = playAnimRootView?.get() ?: return
        container.visibility = View.VISIBLE

        // Any VAP view left from earlier is stopped and removed before a new one is built.
        var avatarView = container.findViewById<AnimView>(R.id.animVapView)
        avatarView?.let {
            it.stopPlay()
            container.removeView(it)
        }

        avatarView = AnimView(container.context)
        avatarView.id = R.id.animVapView
        avatarView.scaleType = com.tencent.qgame.animplayer.util.ScaleType.FIT_CENTER
        // Completion and failure both remove the view on the main thread and then call
        // setPlayStop; only the result flag differs.
        avatarView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
                ThreadManager.getInstance().executeMain {
                    removeVapView(null)
                }
                setPlayStop(animationUrl, true)
            }

            override fun onVideoDestroy() {
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                LogUtils.e(TAG, "vap onFailed, errorType:$errorType, msg:$errorMsg")
                ThreadManager.getInstance().executeMain {
                    removeVapView(null)
                }
                setPlayStop(animationUrl, false)
            }

            override fun onVideoConfigReady(config: AnimConfig?): Boolean {
                return super.onVideoConfigReady(config)
            }

        })
        val params = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.addView(avatarView, params)
        // startPlay runs on ThreadManager's background executor after the view is attached.
        ThreadManager.getInstance().execute {
            avatarView.startPlay(cacheFile)
        }
    }

    private fun removeVapView(pView: ViewGroup?) {
        // A null argument means the currently registered host; with neither, nothing happens. The
        // host is hidden even when no VAP view is found.
        val container = pView ?: playAnimRootView?.get() ?: return
        container.visibility = View.GONE
        val avatarView = container.findViewById<AnimView>(R.id.animVapView)
        avatarView?.let {
            it.stopPlay()
            container.removeView(it)
        }
        container.findViewById<EvaAnimViewV3>(R.id.animYYEvaView)?.let {
            it.stopPlay()
            container.removeView(it)
        }
    }


    private fun parseSvga(animationUrl: String) {
        LogUtils.i(TAG, "play svga:$animationUrl")
        try {
            // Unlike the EVA and VAP paths, this lookup is synchronous, so the branch is chosen
            // right away.
            val cacheFile = GiftManager.with().getAnimCachePath(animationUrl)
            if (cacheFile != null && cacheFile.exists()) {
                // The cached file is decoded from a stream, with the URL passed as the parser's
                // cache key.
                SVGAParser.shareParser().decodeFromInputStream(
                    cacheFile.inputStream(),
                    animationUrl,
                    object : SVGAParser.ParseCompletionDetailed {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            playSvga(videoItem, animationUrl)
                        }

                        override fun onError() {
                            setPlayStop(animationUrl, false)
                        }

                        override fun onException(e: Exception) {
                            setPlayStop(animationUrl, false)
                            LogUtils.e(TAG, "svga parse error", e)
                        }

                    }, true
                )
            } else {
                // With no cached file, the parser downloads from the URL; a malformed URL throws
                // in URL() and lands in the catch below.
                SVGAParser.shareParser().decodeFromURL(URL(animationUrl), object : SVGAParser.ParseCompletionDetailed {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        playSvga(videoItem, animationUrl)
                    }

                    override fun onError() {
                        setPlayStop(animationUrl, false)
                    }

                    override fun onException(e: Exception) {
                        setPlayStop(animationUrl, false)
                        LogUtils.e(TAG, "svga parse error", e)
                    }

                })
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "play svga:$animationUrl", e)
            setPlayStop(animationUrl, false)
        }
    }

    private fun playSvga(videoItem: SVGAVideoEntity, animationUrl: String) {
        // Without a host the animation is not shown, and the slot is not released here.
        val container = playAnimRootView?.get() ?: return

        container.visibility = View.VISIBLE
        // Any SVGA view left from earlier is stopped and removed, so only one runs.
        var svgaImageView = container.findViewById<SVGAImageView>(R.id.animSvgaView)
        svgaImageView?.let {
            it.stopAnimation(true)
            container.removeView(it)
        }
        svgaImageView = SVGAImageView(container.context)
        svgaImageView.id = R.id.animSvgaView
        svgaImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        svgaImageView.setImageDrawable(SVGADrawable(videoItem))
        //设置循环次数，0为循环
        svgaImageView.loops = 1
        svgaImageView.callback = object : SVGACallback {

            override fun onPause() {}

            // Called directly rather than posted, so the view is removed on whatever thread the
            // callback uses, before setPlayStop posts the next start.
            override fun onFinished() {
                removeSvgaView(null)
                setPlayStop(animationUrl, true)
            }

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {

            }
        }
        val params = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.addView(svgaImageView, params)
        svgaImageView.startAnimation()
    }

    private fun removeSvgaView(pView: ViewGroup?) {
        val container = pView ?: playAnimRootView?.get() ?: return
        container.visibility = View.GONE
        // clear() after stopping releases the drawable held by the view before the view is
        // detached.
        val svgaImageView = container.findViewById<SVGAImageView>(R.id.animSvgaView)
        svgaImageView?.let {
            it.stopAnimation(true)
            it.clear()
            container.removeView(it)
        }
    }

    companion object {
        private const val TAG = "AnimPlay"

        @Volatile
        private var instance: GiftAnimPlayManager? = null

        @JvmStatic
        fun getInstance(): GiftAnimPlayManager {
            // Double-checked locking: the @Volatile field lets the unlocked first read see a fully
            // built instance, and the second check inside synchronized stops two threads from both
            // creating one.
            return instance ?: synchronized(this) {
                instance ?: GiftAnimPlayManager().also { instance = it }
            }
        }
    }
}
