/*
 * Keeps one WebSocket connection alive and routes incoming text frames to listeners by their
 * "type" field. A main-looper handler drives two self-repeating 60-second jobs. One checks the
 * connection: it closes the socket when the login token is gone or the session is too old, and
 * reconnects when a ping cannot be sent. The other pushes the app's foreground state. OkHttp
 * callbacks clear connectWebSocket when the socket ends, so sends return false and the next check
 * reconnects.
 */
package com.garrenex.android.framework.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.garrenex.android.framework.bean.AppStateSocketSendData
import com.garrenex.android.framework.bean.SocketSendData
import com.garrenex.android.framework.common.report.ReportELK
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import java.net.URI
import java.net.UnknownHostException
import kotlin.jvm.JvmStatic
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class OkWebSocket private constructor() : WebSocketListener() {

    companion object {

        private const val TAG = "okWebSocket"
        private const val SOCKET_CONNECT_CHECK = 100
        private const val SOCKET_APP_STATE = 101

        @Volatile
        private var holder: OkWebSocket? = null

        @get:JvmName("instance") val instance get() = getInstance()

        @JvmStatic
        fun getInstance(): OkWebSocket {
            // The volatile read skips the lock once the instance exists. The second check inside
            // the lock stops two threads from each creating an instance.
            return holder ?: synchronized(this) {
                holder ?: OkWebSocket().also { holder = it }
            }
        }
    }

    private var connectWebSocket: WebSocket? = null
    /**
     * Starts at construction time, so the age limit in checkConnect counts from creation until the
     * first onOpen.
     */
    private var lastSuccessConnectTime = SystemClock.elapsedRealtime()
    private var connectFailCount = 0
    private var wsUrl = ""

    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SOCKET_CONNECT_CHECK -> {
                    this@OkWebSocket.checkConnect()
                    // Each handled check schedules the next one, so a single message starts a loop
                    // that repeats every 60 seconds.
                    this.sendEmptyMessageDelayed(SOCKET_CONNECT_CHECK, 60 * 1000)
                }
                SOCKET_APP_STATE -> {
                    this@OkWebSocket.sendData(
                        AppStateSocketSendData(
                            ActivityLifecycleManager.getInstance().appIsForeground()
                        )
                    )
                    // Same self-rescheduling as the check. sendAppState removes any pending
                    // message first, so only one loop runs.
                    this.sendEmptyMessageDelayed(SOCKET_APP_STATE, 60 * 1000)
                }
            }
        }
    }

    /**
     * Maps a message "type" to its listeners. One listener may be registered under several types,
     * but not twice under the same type.
     */
    private val messageHandleMap = HashMap<String, ArrayList<SocketMessageListener>>()

    fun addMessageListener(action: String?, listener: SocketMessageListener) {
        if (action.isNullOrEmpty()) return
        var listenerList = messageHandleMap[action]
        if (listenerList == null) {
            listenerList = ArrayList()
        }
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
            messageHandleMap[action] = listenerList
        }
    }

    fun removeMessageListener(listener: SocketMessageListener) {
        val actions = messageHandleMap.keys
        for (mKey in actions) {
            val listenerList = messageHandleMap[mKey]
            if (listenerList != null) {
                listenerList.remove(listener)
                // Removal leaves empty lists in place, and handleMessage treats them as having no
                // listeners. Putting back an existing key is not a structural change to the
                // HashMap, so the key-set iteration is not disturbed.
                messageHandleMap[mKey] = listenerList
            }
        }
    }

    private fun handleMessage(text: String) {
        if (text.isEmpty()) {
            return
        }
        try {
            val mData = JSONObject(text)
            val type = mData.optString("type")
            if (type.isEmpty()) {
                return
            }

            val listenerList = messageHandleMap[type]
            if (listenerList.isNullOrEmpty()) {
                return
            }

            // optString returns nested JSON as text. For example, {"type":"gift","data":{"n":1}}
            // passes "gift" and "{"n":1}" to each listener. A missing data field gives an empty
            // string, and malformed text throws and is logged below.
            val data = mData.optString("data")
            for (listener in listenerList) {
                listener.onMessage(type, data)
            }

        } catch (e: Exception) {
            LogUtils.e(TAG, "handleMessage:$text", e)
        }
    }

    private fun checkConnect() {
        LogUtils.i(TAG, "checkConnect")
        val accessToken = LoginInfoManager.getInstance().accessToken
        if (accessToken.isEmpty()) {
            close("tokenEmpty")
            return
        }
        // OkHttp's send returns false when the socket is closing or closed, and the wrapper
        // returns false when there is no socket. Either way, a false result leads to a new
        // connection.
        val pingOk = send(ByteString.of(80.toByte()))
        if (pingOk) {
            // For example, with onOpen at 0 and a check at 11 minutes, 660000 ms exceeds 600000 ms
            // and the socket is closed. The following check's send then fails and triggers a
            // reconnect.
            if (SystemClock.elapsedRealtime() - lastSuccessConnectTime > 10 * 60 * 1000) {
                close("oneHourBreak")
            }
            return
        }
        connect(accessToken)
    }

    private fun connect(token: String) {
        try {
            if (wsUrl.isEmpty()) {
                wsUrl = AppUrl.getWsMainUrl()
            }
            // A URL that cannot be parsed throws here. The exception is only printed, and
            // connectWebSocket is left unchanged.
            val socketHost = URI.create(wsUrl).host
            val request = Request.Builder()
                .url(wsUrl)
                .addHeader("host", socketHost)
                .addHeader("access-token", token)
                .build()
            // The socket is stored before it opens. onOpen, onFailure and the close callbacks
            // arrive later on OkHttp's threads, with this object as the listener.
            connectWebSocket = RetrofitService.getSocketClient().newWebSocket(request, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun close(msg: String) {
        if (connectWebSocket != null) {
            // 1000 is the WebSocket normal-closure code. Clearing the field at once makes sends
            // return false without waiting for onClosed.
            connectWebSocket?.close(1000, msg)
            connectWebSocket = null
        }
    }

    /** Starts the two 60-second jobs at once: the connection check (which connects) and the app-state push. */
    fun activate() {
        if (!mainHandler.hasMessages(SOCKET_CONNECT_CHECK)) mainHandler.sendEmptyMessage(SOCKET_CONNECT_CHECK)
        sendAppState()
    }

    /** Stops both jobs and closes the socket, as at logout. */
    fun inactive() {
        mainHandler.removeCallbacksAndMessages(null)
        close("inactive")
    }

    fun sendAppState() {
        mainHandler.removeMessages(SOCKET_APP_STATE)
        mainHandler.sendEmptyMessage(SOCKET_APP_STATE)
    }

    fun sendData(data: SocketSendData): Boolean {
        return connectWebSocket?.send(data.toJson()) ?: false
    }

    fun send(bytes: ByteString): Boolean {
        return connectWebSocket?.send(bytes) ?: false
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // A successful open resets the failure count and restarts the age window that checkConnect
        // measures.
        connectFailCount = 0
        lastSuccessConnectTime = SystemClock.elapsedRealtime()
        LogUtils.i(TAG, "onOpen")
        ReportELK.report(
            "SocketOnOpen",
            "Socket",
            "onOpen, webSocket:${webSocket.hashCode()}"
        )
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        if (connectWebSocket === webSocket) connectWebSocket = null
        LogUtils.w(TAG, "onClosing, code:$code, reason:$reason")
        ReportELK.report(
            "SocketOnClosing",
            "Socket",
            "onClosing, webSocket:${webSocket.hashCode()}, code:$code, reason:$reason"
        )
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (connectWebSocket === webSocket) connectWebSocket = null
        LogUtils.w(TAG, "onClosed, code:$code, reason:$reason")
        ReportELK.report(
            "SocketOnClosed",
            "Socket",
            "onClosed, webSocket:${webSocket.hashCode()}, code:$code, reason:$reason"
        )
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (connectWebSocket === webSocket) connectWebSocket = null
        connectFailCount += 1
        LogUtils.e(TAG, "onFailure", t)
        ReportELK.report(
            "SocketOnFailure",
            "Socket",
            "onFailure, webSocket:${webSocket.hashCode()}, exception:${t.message}"
        )
        if (t is UnknownHostException) {
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // OkHttp calls this on its reader thread. Posting through ThreadManager.postMain moves
        // listener lookup and dispatch off that thread.
        ThreadManager.getInstance().postMain({ handleMessage(text) })
    }
}
