/*
 * Runs a one-shot action for a page once that page has stayed shown for a set number of seconds,
 * on the main looper. addPageAction posts a delayed Message whose obj pairs a weak reference to
 * the page with its action, and it records that message in msgList so removePage can find and
 * cancel it. When the delay ends, handleMessage runs the action only if the page can still be
 * reached, then drops its entry. release cancels all pending work, and the shared instance is
 * built lazily, once.
 */
package com.garrenex.android.helper

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.garrenex.android.framework.bean.SystemLaunchCallRequest
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * describe:页面停留时长管理
 */
class PageStayTimeTaskManager private constructor() {

    interface PageStayAction {

        /**
         * 停留多长时间响应[onAction]
         */
        fun onGetTimeLen(): Int {
            return DEFAULT_TIME
        }

        /**
         * 停留满后回调
         */
        fun onAction()
    }

    /**
     * Default action: after timeSec seconds it sends a launch-call request carrying source and the
     * optional userid.
     */
    class SimplePageStayAction(private var timeSec: Int = DEFAULT_TIME, private var userid: Long? = null, private var source: String) : PageStayAction {

        override fun onGetTimeLen(): Int {
            return timeSec
        }

        override fun onAction() {
            val req = SystemLaunchCallRequest().also {
                it.source = source
                it.userId = userid
            }
            RetrofitService.getMainApiService().systemLaunchCall(req).enqueue(null)
        }
    }

    private val msgList = mutableListOf<Message>()
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            (msg.obj as? Pair<*, *>)?.apply {
                (first as? WeakReference<*>)?.get()?.run {
                    (second as PageStayAction).onAction()
                    // A delivered message is removed from msgList here; if the page was already
                    // collected, this block is skipped and the entry stays until release.
                    removePage(this)
                }
            }
        }
    }

    fun addPageAction(page: Any, action: PageStayAction) {
        WeakReference(page).also { w ->
            val delay = action.onGetTimeLen() * 1000L
            // Adds the page hash to the low 16 bits of the clock; for example, hash 1000 with
            // millis ending in 0x0005 gives 1005. removePage cancels by this value.
            val what = page.hashCode() + (System.currentTimeMillis() and 0XFFFF).toInt()
            val msg = Message.obtain().apply {
                this.what = what
                obj = w to action
            }
            msgList.add(msg)
            timerHandler.sendMessageDelayed(msg, delay)
        }
    }

    fun removePage(page: Any) {
        // The page is matched with ==. Each call removes only the first matching entry, even if
        // the page was added more than once.
        msgList.firstOrNull {
            (it.obj as? Pair<*, *>)?.first?.run {
                (this as? WeakReference<*>)?.get() == page
            } ?: false
        }?.apply {
            msgList.remove(this)
            timerHandler.removeMessages(what)
        }
    }

    fun release() {
        msgList.clear()
        // A null token removes every pending message and callback on this handler.
        timerHandler.removeCallbacksAndMessages(null)
    }

    companion object {

        val DEFAULT_TIME = 15

        @get:JvmName("instance")
        val instance: PageStayTimeTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PageStayTimeTaskManager()
        }

        @JvmStatic
        fun getInstance() = instance
    }
}
