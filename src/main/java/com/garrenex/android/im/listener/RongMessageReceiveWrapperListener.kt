/*
 * Batches received messages. Each arrival is queued, and the first one after a flush schedules a
 * main-thread task 500 ms later that swaps in a fresh list and hands the whole batch to the
 * abstract onReceived(List).
 */
package com.garrenex.android.im.listener

import android.os.Handler
import android.os.Looper
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import java.util.LinkedList

/**
 * 融云消息接收监听器 - 合并500毫秒内的消息
 */
abstract class RongMessageReceiveWrapperListener : RongIMClient.OnReceiveMessageWrapperListener() {
    @Volatile
    private var syncTag = false
    private var list = LinkedList<Message>()
    private val handler = Handler(Looper.getMainLooper())
    override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
        synchronized(this) {
            if (message != null) {
                list.add(message)
            }
            // Later arrivals in the window only append, so messages at 0, 100 and 400 ms reach the
            // subclass as one list.
            if (!syncTag) {
                syncTag = true
                handler.postDelayed({
                    val messages = synchronized(this@RongMessageReceiveWrapperListener) {
                        syncTag = false
                        val batch = list
                        list = LinkedList<Message>()
                        batch
                    }
                    onReceived(messages)
                }, 500)
            }
        }
        return false
    }

    abstract fun onReceived(messages: List<Message>)
}
