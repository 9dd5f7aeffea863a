/*
 * Fans incoming IM messages out to listeners that registered for each message object name, after
 * logging each message and reporting two kinds of message ids to the backend. One process-wide
 * instance comes from getInstance. Callers register a listener for several object names with
 * addListener, and removeListener drops it from every name. Each received message is reported on
 * the calling thread first, then delivered on the main thread to the listeners registered for its
 * objectName.
 */
package com.garrenex.android.im.listener

import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.im.messages.ChatUpTextMessage
import io.rong.imlib.RongIMClient.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Message
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

class GlobalMessageReceive private constructor() : OnReceiveMessageWrapperListener() {

    companion object {

        @Volatile
        private var instance: GlobalMessageReceive? = null

        @JvmStatic
        fun getInstance(): GlobalMessageReceive {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two racing threads from each building
            // an instance.
            return instance ?: synchronized(this) {
                instance ?: GlobalMessageReceive().also {
                    instance = it
                }
            }
        }
    }

    /**
     * Maps a message objectName to the listeners that want it. Because each value is a set, adding
     * the same listener twice under one name keeps a single entry.
     */
    private val listenerMap =
        ConcurrentHashMap<String, CopyOnWriteArraySet<OnReceiveMessageWrapperListener>>()

    fun addListener(objectNames: List<String>, listener: OnReceiveMessageWrapperListener) {
        objectNames.forEach { name ->
            val listeners = listenerMap[name]
            if (null == listeners) {
                listenerMap[name] = CopyOnWriteArraySet<OnReceiveMessageWrapperListener>()
            }
            listenerMap[name]!!.add(listener)

        }

    }

    /**
     * Removes the listener from the set of every name it was added under. Sets left empty stay in
     * the map.
     */
    fun removeListener(listener: OnReceiveMessageWrapperListener) {
        listenerMap.entries.forEach { entry ->
            entry.value.forEach {
                if (listener == it) {
                    entry.value.remove(it)
                }
            }
        }
    }

    override fun onReceived(
        message: Message?,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        message?.let {
            LogUtils.d("GlobalMessage", "onReceive:${message.objectName}")
            reportChatUpMessageId(message)
            reportWiresMessageId(message)
            // Listeners are called later on the main thread, so their results never reach the
            // caller, and this method always returns false.
            ThreadManager.getInstance().executeMain {
                listenerMap[message.objectName]?.forEach {
                    it.onReceived(message, left, hasPackage, offline)
                }
            }

        }
        return false
    }

    private fun reportChatUpMessageId(message: Message) {
        // Only chat-up text messages whose content is a ChatUpTextMessage are reported, pairing
        // its chatUpId with the message uId.
        if (message.objectName != "TF:ChatUpTxtMsg") {
            return
        }
        val msg = message.content
        if (msg is ChatUpTextMessage) {
            val logId = msg.chatUpId
            val msgId = message.uId
            RetrofitService.mainApiService.reportChatUpMsgId(logId!!, msgId!!)
                .enqueue(null)
        }
    }

    private fun reportWiresMessageId(message: Message) {
        if (message.objectName != "RC:TxtMsg") {
            return
        }
        val extra = message.content?.extra
        if (extra.isNullOrEmpty()) {
            return
        }
        // Both substrings must appear in the raw extra before it is parsed as JSON. Malformed JSON
        // is caught and only printed.
        if (extra.contains("matchmaker")
            && extra.contains("male")
        ) {
            try {
                val extraObj = JSONObject(extra)
                val logId = extraObj.optString("logId")
                val msgId = message.uId
                RetrofitService.mainApiService.reportWiresMsgId(logId!!, msgId!!).enqueue(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
