/*
 * Keeps one Socket.IO connection per room and routes its events onto the main thread.
 * connectWebSocket picks a URL, falling back to the app's main WebSocket URL, and
 * switchSocketUrlReconect then tears down the old socket, resets timing state, clears queued
 * messages, builds a query string and connects with shared options. Emitter listeners run on
 * socket threads and forward work to mHandler, which reconnects, tracks disconnects or passes
 * received data to subclasses through handleSocketMessage. Messages sent while disconnected wait
 * in waitMsg and are flushed when the connect event arrives.
 */
package com.garrenex.android.framework.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garrenex.android.framework.manager.LoginInfoManager;
import com.garrenex.android.framework.manager.ThreadManager;
import com.garrenex.android.framework.repo.AppUrl;
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService;
import com.garrenex.android.framework.utils.LogUtils;
import com.garrenex.android.framework.utils.StringUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class SocketModule {
    /**
     * Current socket, or null when none is open; it is only replaced or cleared inside
     * synchronized(this) in connectSocket and disconnectSocket.
     */
    protected Socket mSocket = null;
    /**
     * Static, so shared by all instances: the URL last passed to switchSocketUrlReconect, returned
     * by getSocketUrl.
     */
    protected static String mSocketUrl;
    /**
     * URL the next connectWebSocket will use; empty means the main URL from AppUrl,
     * findNewSocketUrl may set an alternative route, and a successful connect empties it again.
     */
    protected static String mCurrentWSocketUrl = "";
    /**
     * Room id and nearby flag are stored so that handler-driven reconnects can reuse them without
     * the caller.
     */
    protected long mRoomId;
    protected boolean mIsNearBy;
    protected IO.Options opts = null;
    /**
     * Reset by resetOnStart on every connect and set the first time trackSocketConnected runs for
     * that connection.
     */
    protected boolean isCurrentRoomLoadTimeReported = false;
    protected long mStartTime;
    /**
     * Reset to 0 by every received message and by checkWebSocketStatus; otherwise it is only read
     * for logging in disconnectedAndReconnect.
     */
    protected int mErrorCount;
    protected boolean isReconnect;

    /**
     * Values for Message.what handled by mHandler below.
     */
    public static final int MSG_RECEIVE = 5;
    public static final int MSG_RECONNECT = 6;
    public static final int MSG_ERROR_RECONNECT = 7;
    public static final int MSG_DISCONNECT_TRACT = 8;
    public static final int MSG_NET_WORK_RECONNECT = 9;
    public static final int MSG_RECONNECT_INTERVAL = 5000;

    protected static NumberFormat upToOneEffectiveDecimalFormat;

    // socket 请求携带的参数
    public static final String PARAM_ROOM_ID = "room_id";
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_IS_NEARBY = "is_nearby";
    public static final String PARAM_DISABLE_VERIFY = "disable_verify";
    public static final String PARAM_PLATFORM = "platform";
    public static final String PARAM_VERSION = "version";

    static {
        // getNumberInstance follows the default locale, so the decimal separator can be a comma.
        upToOneEffectiveDecimalFormat = NumberFormat.getNumberInstance();
        upToOneEffectiveDecimalFormat.setMaximumFractionDigits(1);
        upToOneEffectiveDecimalFormat.setGroupingUsed(false);
        // At most one fraction digit, no grouping, truncating: 2.37 prints "2.3" and 1234.0 prints
        // "1234".
        upToOneEffectiveDecimalFormat.setRoundingMode(RoundingMode.DOWN);
    }

    public SocketModule() {
        // Turns on all java.util.logging output from the io.socket library.
        Logger.getLogger("io.socket").setLevel(Level.ALL);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the main thread even though the socket
     * listeners post from library threads.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // A subclass that returns true here takes over the message and the default switch is
            // skipped.
            if (handleSocketMessage(msg)) return;
            switch (msg.what) {
                case MSG_RECEIVE:
                    //接收socket消息
                    Object data = msg.obj;
                    if (data != null && data instanceof JSONObject) {
                        JSONObject json = (JSONObject) data;
                        if (json != null) {
                            LogUtils.d(TAG, "json:" + json.toString());
                        }
                    }

                    break;
                case MSG_RECONNECT:
                    // A delayed reconnect is dropped if the socket came back in the meantime.
                    if (mSocket != null && mSocket.connected())
                        return;
                    isReconnect = true;
                    // 重连所有例行公事
                    connectWebSocket(mRoomId, mIsNearBy);
                    break;
                case MSG_DISCONNECT_TRACT:
                    //统计socket
                    trackSocketDisConnectedPerMinute();
                    break;
                case MSG_ERROR_RECONNECT:
                    //connect_error
                    errorReconnect();
                    break;
                case MSG_NET_WORK_RECONNECT:
                    // Scheduled by checkWebSocketStatus; unlike MSG_RECONNECT it does not check
                    // whether the socket is already connected.
                    connectWebSocket(mRoomId, mIsNearBy);
                    break;
                default:
                    break;
            }
        }

    };

    private ConcurrentLinkedQueue<String> waitMsg = new ConcurrentLinkedQueue<>();

    /**
     * 检测socket状态
     */
    public void checkWebSocketStatus() {
        // Nothing to check before the first connect or after a disconnect has nulled the socket.
        if (mSocket == null) {
            return;
        }

        if (mSocket.connected()) {
            return;
        }

        // Prevents stacking several delayed reconnects when this is called repeatedly.
        if (mHandler.hasMessages(MSG_NET_WORK_RECONNECT)) {
            return;
        }
        mErrorCount = 0;
        // Reconnects after 3000 ms through MSG_NET_WORK_RECONNECT on the main thread.
        mHandler.sendEmptyMessageDelayed(MSG_NET_WORK_RECONNECT, 3 * 1000);
    }

    /**
     * 连接socket
     */
    public void connectWebSocket(Long roomId, Boolean isNearBy) {
        LogUtils.i(TAG, "connectWebSocket");
        if (TextUtils.isEmpty(mCurrentWSocketUrl)) {
            mCurrentWSocketUrl = AppUrl.getWsMainUrl();
        }
        // This path always sends disableVerify as false.
        switchSocketUrlReconect(mCurrentWSocketUrl, roomId, isNearBy, false);
    }

    public void switchSocketUrlReconect(String url, Long roomId, Boolean isNearBy, Boolean disableVerify) {
        LogUtils.e(TAG, "switchSocketUrlReconect:" + url + "  roomId=" + roomId + ",mIsNearBy=" + isNearBy + ",disableVerify=" + disableVerify);
        try {
            //断开socket
            disconnectSocket();
            mSocketUrl = url;
            resetOnStart(roomId);
            mIsNearBy = isNearBy;
            //清空等待发送消息
            waitMsg.clear();
            connectSocket(url, buildSocketParam(roomId, isNearBy, disableVerify));
        } catch (Exception e) {
            // Any failure while switching logs the current error count and hands a runnable to the
            // main thread.
            disconnectedAndReconnect();
            LogUtils.e("switchSocketUrlReconect", Log.getStackTraceString(e));
        }

    }

    private void resetOnStart(Long roomId) {
        mRoomId = roomId;
        mStartTime = System.currentTimeMillis();
        isCurrentRoomLoadTimeReported = false;
    }

    /**
     * Builds the query string appended to the URL. With roomId 42, nearby true and no token it
     * gives "?room_id=42&is_nearby=1&platform=Android&version=1.0.0", with keys in HashMap order,
     * which is not fixed.
     */
    protected String buildSocketParam(Long roomId, boolean mIsNearBy, boolean disableVerify) {
        Map<String, Object> params = new HashMap<>();
        // A null roomId is concatenated as the text "null".
        params.put(PARAM_ROOM_ID, roomId + "");
        if (!StringUtils.isEmpty(LoginInfoManager.getInstance().getAccessToken())) {
            params.put(PARAM_ACCESS_TOKEN, LoginInfoManager.getInstance().getAccessToken());
        }
        if (mIsNearBy) {
            params.put(PARAM_IS_NEARBY, "1");
        }

        if (disableVerify) {
            params.put(PARAM_DISABLE_VERIFY, "1");
        }

        params.put(PARAM_PLATFORM, "Android");
        params.put(PARAM_VERSION, "1.0.0");
        StringBuilder buffer = new StringBuilder();
        buffer.append("?");
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // Empty values are left out entirely rather than sent as "key=".
            if (value == null || StringUtils.isEmpty(value.toString())) {
                continue;
            }
            buffer.append(key + "=" + value.toString() + "&");
        }
        // Drops the trailing "&"; platform and version are always present, so at least one pair
        // and its "&" are there to remove.
        String param = buffer.substring(0, buffer.toString().length() - 1);
        // 日志中隐藏 access_token
        String logParam = param;
        Object accessToken = params.get(PARAM_ACCESS_TOKEN);
        if (accessToken != null && !StringUtils.isEmpty(accessToken.toString())) {
            // Only the logged copy is masked; the returned string still carries the token.
            logParam = param.replace(accessToken.toString(), "***");
        }
        LogUtils.i(TAG, "switchSocketUrlReconect,param:" + logParam);
        return param;
    }

    /**
     * 连接socket
     */
    private void connectSocket(String url, String param) {
        // Shares the lock with disconnectSocket, so creating a socket and tearing one down never
        // interleave.
        synchronized (this) {
            try {
                mSocket = IO.socket(url.concat(param), getOpts());
                // Connection timeout in milliseconds, 20000 unless CONNECTION_TIMEOUT is changed.
                mSocket.io().timeout(CONNECTION_TIMEOUT);
                mSocket.on("connect", onConnect);
                mSocket.on("transport", onHeader);
                mSocket.on("disconnect", onDisconnect);
                mSocket.on("connect_error", onConnectError);
                // Timeouts are handled by the same listener as connection errors.
                mSocket.on("connect_timeout", onConnectError);
                mSocket.on("message", onMessage);
                mSocket.on("error", onErrorMessage);
                mSocket.connect();
            } catch (Exception e) {
                // Errors while creating or connecting the socket take the same path as failures in
                // switchSocketUrlReconect.
                disconnectedAndReconnect();
                e.printStackTrace();
            }
        }
    }

    /**
     * 断开连接socket
     */
    private void disconnectSocket() {
        synchronized (this) {
            if (mSocket != null) {
                LogUtils.i(TAG, "disconnectSocket");
                addLog("disconnectSocket", "");
                // The same listener instances that connectSocket registered are removed, so late
                // events from the old socket no longer reach this module.
                mSocket.off("connect", onConnect);
                mSocket.off("transport", onHeader);
                mSocket.off("disconnect", onDisconnect);
                mSocket.off("connect_error", onConnectError);
                mSocket.off("connect_timeout", onConnectError);
                mSocket.off("message", onMessage);
                mSocket.off("error", onErrorMessage);
                mSocket.disconnect();
                mSocket = null;
            }
        }
    }

    /**
     * 重连socket
     */
    public void reconnectWebSocket(Long roomId, Boolean isNearBy) {
        LogUtils.i(TAG, "reconnectWebSocket");
        // Cancels pending handler messages first; the disconnect inside switchSocketUrlReconect
        // then finds no socket and does nothing.
        disconnectWebSocket();
        // Passes the isNearBy argument, which connect then stores in mIsNearBy.
        connectWebSocket(roomId, isNearBy);
    }

    /**
     * 断开socket
     */
    public void disconnectWebSocket() {
        LogUtils.i(TAG, "disconnectWebSocket");
        if (mHandler != null) {
            // MSG_DISCONNECT_TRACT is not removed and can still run after this.
            mHandler.removeMessages(MSG_RECONNECT);
            mHandler.removeMessages(MSG_NET_WORK_RECONNECT);
            mHandler.removeMessages(MSG_RECEIVE);
            mHandler.removeMessages(MSG_ERROR_RECONNECT);
        }
        disconnectSocket();
    }

    public void onRelease() {
        disconnectWebSocket();
        // Logs the seconds elapsed since the last connect started, as on release.
        trackSocketConnected();
    }

    private void disconnectedAndReconnect() {
        LogUtils.e(TAG, "disconnectedAndReconnect  mErrorCount = " + mErrorCount);
        ThreadManager.getInstance().executeMain(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void sendMessage(String msg) {
        // Emits at once only while connected; otherwise the text waits in waitMsg until onConnect
        // flushes it.
        if (mSocket != null && mSocket.connected()) {
            LogUtils.i(TAG, "sendmsg:" + msg);
            mSocket.emit("message", msg);
        } else {
            waitMsg.add(msg);
        }
    }

    /**
     * Hook for subclasses, called from onConnect before the URL reset and the queue flush.
     */
    public void onConnectSucceed() {
    }

    /**
     * 统计 socket 时间——》从socket连接到房间成功时间
     */
    private void trackSocketConnected() {
        long endTime = System.currentTimeMillis();

        // Elapsed seconds: start 1000 ms and end 3470 ms give 2.47, printed as "2.4".
        double duringTime = (endTime - mStartTime) / 1000.0;
        String duringTimeStrings = upToOneEffectiveDecimalFormat.format(duringTime);

        LogUtils.e("tags", "socket连接时间：" + duringTimeStrings + "秒");
        // Only the first call per connection flips the flag; later calls still log the time.
        if (!isCurrentRoomLoadTimeReported) {
            isCurrentRoomLoadTimeReported = true;

        }
    }

    /**
     * 统计socket断开时间
     */
    protected void trackSocketDisConnectedPerMinute() {

        JSONObject data = new JSONObject();
    }

    private void sendNewUserGetGiftInfo() {
        ThreadManager.getInstance().executeMain(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void sendSensorJsonToWeb() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "statistics.info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the route list only once, from a comma-separated domain list and only when that list
     * is not empty, then picks a URL for the next connect.
     */
    protected void errorReconnect() {
        if (arrRoutes == null) {
            String cdnDomain = "";
            if (!TextUtils.isEmpty(cdnDomain)) {
                arrRoutes = cdnDomain.split(",");
            }
        }
        findNewSocketUrl();
        disconnectedAndReconnect();
    }

    String[] arrRoutes = null;

    /**
     * One route is taken as is; with several, for example "a,b,c", nextInt(3) picks index 0 to 2
     * uniformly. With no routes mCurrentWSocketUrl keeps its value.
     */
    private void findNewSocketUrl() {
        if (arrRoutes != null && arrRoutes.length >= 1) {
            if (arrRoutes.length == 1) {
                mCurrentWSocketUrl = arrRoutes[0];
            } else {
                Random r = new Random();
                int index = r.nextInt(arrRoutes.length);
                mCurrentWSocketUrl = arrRoutes[index];
            }
        }

    }

    /**
     * Static and mutable, in milliseconds; connectSocket reads it for each new socket.
     */
    public static long CONNECTION_TIMEOUT = 20000;

    /**
     * Built once and reused by every later connect, so changes made here apply only before the
     * first call.
     */
    public IO.Options getOpts() {
        if (opts == null) {
            opts = new IO.Options();
            // With multiplex off each IO.socket call gets its own manager, so a new connection
            // never shares one with the old socket.
            opts.multiplex = false;
            opts.reconnection = true;
            // The library itself retries up to 10 times, waiting 1000 ms at first and at most 5000
            // ms.
            opts.reconnectionAttempts = 10;
            opts.reconnectionDelay = 1000;
            opts.reconnectionDelayMax = MSG_RECONNECT_INTERVAL;
            // The Retrofit service's HTTP client is used for both the WebSocket and plain HTTP
            // calls.
            opts.webSocketFactory = RetrofitService.INSTANCE.getHttpClient();
            opts.callFactory = RetrofitService.INSTANCE.getHttpClient();
            // WebSocket only, with no HTTP long-polling fallback.
            opts.transports = new String[]{"websocket"};
        }
        return opts;
    }

    public static String getSocketUrl() {
        return mSocketUrl;
    }

    /** socket 事件 start **/
    /**
     * 连接成功事件
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {

        @Override
        public void call(Object... objects) {
            LogUtils.e(TAG, "socket连接成功，onConnect" + " url = " + mSocketUrl);
            // An event that arrives after disconnectSocket cleared the socket is ignored.
            if (mSocket == null) {
                return;
            }
            onConnectSucceed();
            // Clearing the alternative route makes the next connectWebSocket go back to the main
            // URL.
            if (!mCurrentWSocketUrl.isEmpty()) {
                mCurrentWSocketUrl = "";
            }
            trackSocketConnected();

            // 发送连接前缓存的消息
            if (waitMsg.size() > 0) {
                // sendMessage emits now that the socket reports connected, and the queue is
                // cleared afterwards.
                for (String value : waitMsg) {
                    sendMessage(value);
                }
                waitMsg.clear();
            }
        }
    };


    /**
     * socket断开连接
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(Object... objects) {
            LogUtils.e(TAG, "socket 重新连接 onDisconnect");
            // Remove-then-send keeps at most one tracking message in the queue when disconnects
            // happen in quick succession.
            mHandler.removeMessages(MSG_DISCONNECT_TRACT);
            mHandler.sendEmptyMessage(MSG_DISCONNECT_TRACT);
        }
    };

    private Emitter.Listener onHeader = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            // The transport event carries the Transport as its first argument.
            Object data = objects[0];
            if (data != null && data instanceof Transport) {
                Transport transport = (Transport) data;
                LogUtils.e(TAG, "headers = " + transport.toString());
                Emitter.Listener listener = new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        if (args[0] != null) {
                            // 请求头保持不变
                            boolean isHeaders = args[0] instanceof Map;
                        }
                    }
                };
                // Attaches a listener for outgoing request headers; it only checks that the
                // argument is a Map and leaves the headers as they are.
                transport.on("requestHeaders", listener);

            }
        }
    };

    /**
     * 连接失败，由于握手超时会不断的尝试重新连接服务器，所以不需线程调度
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Object data = args[0];
            LogUtils.e(TAG, "onConnectError");
            if (data != null && data instanceof Exception) {
                Exception e = (Exception) data;
                StringBuilder sbuilder = new StringBuilder();
                sbuilder.append(e.getMessage());
                sbuilder.append("\n");
                for (StackTraceElement ste : e.getStackTrace()) {
                    sbuilder.append(ste.toString());
                    sbuilder.append("\n");
                }
                // Long division: 20000 / 1000 prints 20.
                sbuilder.append("  超时时间:" + CONNECTION_TIMEOUT / 1000);
                String s = sbuilder.toString();
                LogUtils.e(TAG, "socket连接失败->onConnectError :" + s);
            }
            // Only cancels a pending MSG_ERROR_RECONNECT; retries come from the library's own
            // reconnection settings in getOpts.
            mHandler.removeMessages(MSG_ERROR_RECONNECT);
        }
    };

    /**
     * 收到消息，转交主线程处理
     */
    private Emitter.Listener onMessage = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onMessage");
            // Any incoming message counts as healthy, so the error count starts again from zero.
            mErrorCount = 0;
            Message msg = new Message();
            msg.what = MSG_RECEIVE;
            // The raw first argument, often a JSONObject, is handed to mHandler for main-thread
            // handling.
            msg.obj = args[0];
            mHandler.sendMessage(msg);
        }
    };

    private Emitter.Listener onErrorMessage = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            // Only logs; error events do not trigger a reconnect.
            LogUtils.i(TAG, "onErrorMessage==>" + args[0]);

        }
    };

    /** socket 事件 end **/
    protected void addLog(String text, String rn) {
        // Only rn reaches the log; text is not written.
        LogUtils.d(TAG, rn);
    }

    /**
     * Static tag shared by all instances and used by every log call above.
     */
    protected static String TAG = "SocketModule";

    /**
     * Default returns false so every message falls through to the switch in mHandler; subclasses
     * override to handle messages themselves.
     */
    protected boolean handleSocketMessage(Message msg) {
        return false;
    }
}
