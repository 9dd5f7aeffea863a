/*
 * Gives the app one shared background thread pool and a main-thread Handler, with helpers to
 * submit, remove, run and post work. The instance is created lazily on first access, and pool
 * threads are named from an incrementing counter.
 */
package com.garrenex.android.framework.manager

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ThreadManager private constructor() {

    private val cpuCount = Runtime.getRuntime().availableProcessors()

    /**
     * Sized from the CPU count: 4 cores give 4 core threads and a maximum of 8, with idle extra
     * threads kept for 60 seconds. The work queue has no capacity limit.
     */
    @get:JvmName("threadPool") val threadPool = ThreadPoolExecutor(
        cpuCount, cpuCount * 2, 60, TimeUnit.SECONDS,
        LinkedBlockingQueue(), DefaultThreadFactory()
    )

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @get:JvmName("instance")
        val instance: ThreadManager by lazy { ThreadManager() }
        @JvmStatic fun getInstance() = instance
    }

    fun getThreadPool(): ThreadPoolExecutor {
        return threadPool
    }

    fun execute(runnable: Runnable) {
        threadPool.execute(runnable)
    }

    fun cancel(runnable: Runnable) {
        // remove only takes out tasks still waiting in the queue; a running or finished task is
        // unaffected.
        threadPool.remove(runnable)
    }

    /**
     * 在主线程执行，当前已是主线程时立即执行
     */
    fun executeMain(runnable: Runnable) {
        // On the main thread the runnable finishes before executeMain returns; from other threads
        // it is queued.
        if (isMainThread()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * 以发送消息的方式执行
     */
    fun postMain(runnable: Runnable) {
        // Always queued, even from the main thread, so it runs after the current message
        // completes.
        mainHandler.post(runnable)
    }

    /**
     * 以发送消息的方式延迟执行
     */
    fun postMainDelay(runnable: Runnable, delay: Long) {
        // The delay is in milliseconds; collectRequest passes 1000 to batch user lookups.
        mainHandler.postDelayed(runnable, delay)
    }

    fun isMainThread() = Thread.currentThread() == Looper.getMainLooper().thread

    private class DefaultThreadFactory : ThreadFactory {
        /**
         * Starts at 1 and is atomic, so threads created at the same time get distinct names.
         */
        private val threadNumber = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            return Thread(r, "mm-thread-${threadNumber.getAndIncrement()}")
        }
    }
}
