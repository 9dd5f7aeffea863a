/*
 * Keeps the timers and stream status of a one-to-one call, all driven by one main-looper Handler
 * that tells its jobs apart by message code. The jobs are a once-per-second call clock that also
 * polls the server, two publish timeouts that end the call, a balance countdown and a coin-return
 * counter. Public methods arm or cancel these messages and push results into LiveData for
 * observers, and logout drops every pending one. The stream callbacks only act on the stream id
 * recorded by startPublish or startPlay, so those must run first.
 */
package com.garrenex.android.rtc.room.call

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.garrenex.android.framework.bean.CallCheckStatusResult
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.rtc.bean.CallBalanceNotEnoughPushMessage
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.CallCoinReturnFree
import com.garrenex.android.rtc.bean.CallCoinReturnNone
import com.garrenex.android.rtc.bean.CallCoinReturnState
import com.garrenex.android.rtc.bean.CallCoinReturning
import com.garrenex.android.rtc.bean.CallFirstMinuteFreePushMessage
import com.garrenex.android.rtc.bean.CallVipCoinReturnPushMessage
import com.garrenex.android.rtc.bean.ZegoRoomInfo
import com.garrenex.android.rtc.room.RoomManager
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import io.rong.imlib.RongIMClient
import org.json.JSONObject

/**
 * 直播间通话状态
 */
class RoomCallState {

    /**
     * Message codes for the handler jobs; removeMessages cancels by code, so each job needs its
     * own value.
     */
    private val WHAT_CALL_TIME = 10001
    private val WHAT_LOGIN_PUBLISH_TIMEOUT = 10002
    private val WHAT_PUBLISH_TIMEOUT = 10003
    private val WHAT_BALANCE_NOT_ENOUGH_TIME = 10004
    private val WHAT_VIP_COIN_RETURN = 10005
    private val WHAT_CALL_FREE_END = 1006

    /* 开始通话 计时长*/
    private var startCallTime = SystemClock.elapsedRealtime()
    /**
     * Milliseconds since startPlay, refreshed on every clock tick.
     */
    val callingTimeLiveData = MutableLiveData<Long>()

    /* 余额不足 */
    val balanceNotEnoughLiveData = MutableLiveData<CallBalanceNotEnoughPushMessage>()

    /* 返币 */
    val vipCoinReturnLiveData = MutableLiveData<CallCoinReturnState>(CallCoinReturnNone)

    /**
     * Last reported quality levels, kept only to tell whether a new report differs.
     */
    private var publishStreamQualityLevel: ZegoStreamQualityLevel? = null
    private var playStreamQualityLevel: ZegoStreamQualityLevel? = null

    /* 当前直播流 */
    private var publishStreamState = Pair("", ZegoPublisherState.NO_PUBLISH)
    /**
     * Stream id and latest state; the id stays empty until startPlay, so earlier callbacks match
     * nothing.
     */
    private var playStreamState = Pair("", ZegoPlayerState.NO_PLAY)
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each clock tick posts the next one with the same room id, so the clock runs until
            // logout clears the queue.
            if (msg.what == WHAT_CALL_TIME) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val spendTime = elapsedRealtime - startCallTime
                callingTimeLiveData.value = spendTime
                /* 每秒计时 */
                val roomId = msg.obj as String
                val obtain = Message.obtain()
                obtain.what = WHAT_CALL_TIME
                obtain.obj = roomId
                sendMessageDelayed(obtain, 1000)
                /* 约9s检测状态 */
                if ((spendTime / 1000) % 9 == 0L) {
                    checkCallStatus(roomId)
                }

            } else if (msg.what == WHAT_LOGIN_PUBLISH_TIMEOUT) {
                // Reached only if neither startPublish nor logout removed this message before its
                // delay ran out.
                RoomManager.get1v1Room().endCall(CallBusinessType.END_1V1_LOGIN_PUBLISH_TIMEOUT)
                PromptUtils.showToast("对方正在忙碌或已经离开，不方便接听电话")

            } else if (msg.what == WHAT_PUBLISH_TIMEOUT) {
                // Reached only if no PUBLISHING state arrived for the recorded stream within the
                // timeout.
                RoomManager.get1v1Room().endCall(CallBusinessType.END_1V1_PUBLISH_TIMEOUT)
                PromptUtils.showToast("1:通话超时")

            } else if (msg.what == WHAT_BALANCE_NOT_ENOUGH_TIME) {
                // Posts a decremented copy every second, so observers get a new object, and stops
                // at zero, e.g. surplusTime 3 becomes 2, 1, 0 and then no more messages.
                if (balanceNotEnoughLiveData.value != null) {
                    val value = balanceNotEnoughLiveData.value?.copy()
                    value?.run {
                        surplusTime -= 1
                        balanceNotEnoughLiveData.value = value
                        if (surplusTime > 0) {
                            sendEmptyMessageDelayed(WHAT_BALANCE_NOT_ENOUGH_TIME, 1000)
                        }
                    }
                }
            } else if (msg.what == WHAT_VIP_COIN_RETURN) {
                val obj = msg.obj
                if (obj is CallVipCoinReturnPushMessage) {
                    val vipCoinReturnPushMessage = obj
                    // Speed is "a/b" and the total is a / b × elapsed seconds, e.g. "10/60" after
                    // 30 s gives 5; a bad format or a zero divisor stops the loop.
                    val splits = vipCoinReturnPushMessage.speed?.split("/")
                    if (splits?.size == 2) {
                        val askUserData = splits[0].toIntOrNull()
                        val status = splits[1].toIntOrNull()
                        // Moves local time by RongIMClient's delta before measuring from the
                        // message's startTime.
                        val absoluteValue = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime() - vipCoinReturnPushMessage.startTime
                        val lengthOfTime = absoluteValue / 1000
                        /* 返币 */
                        if (askUserData != null && status != null && status != 0) {
                            val coinTotal = askUserData * 1.0 / status * lengthOfTime
                            vipCoinReturnLiveData.value = CallCoinReturning(coinTotal.toInt())
                            val obtain = Message.obtain()
                            obtain.what = WHAT_VIP_COIN_RETURN
                            obtain.obj = obj
                            sendMessageDelayed(obtain, 1000)
                        }
                    }

                }
            } else if (msg.what == WHAT_CALL_FREE_END) {
                // The free minute has ended, so the coin display goes back to none.
                vipCoinReturnLiveData.value = CallCoinReturnNone
            }
        }
    }


    /**
     * 开始发布——流ID
     *
     * @param timeout : 超时时长 s
     */
    fun startPublish(streamID: String, timeout: Long) {
        // Records the stream id for onPublisherStateUpdate, swaps the login timeout for the
        // publish timeout, and treats a non-positive timeout as 30 s, e.g. 0 gives 30000 ms.
        publishStreamState = Pair(streamID, ZegoPublisherState.NO_PUBLISH)
        mainHandler.removeMessages(WHAT_LOGIN_PUBLISH_TIMEOUT)
        mainHandler.sendEmptyMessageDelayed(WHAT_PUBLISH_TIMEOUT, (if (timeout > 0) timeout else 30L) * 1000)
    }

    /**
     * 开始播放
     */
    fun startPlay(target: ZegoRoomInfo) {
        val streamId = target.streamId
        playStreamState = Pair(streamId, ZegoPlayerState.NO_PLAY)
        // Resets the clock start and posts the first tick at once, so callingTime starts near 0.
        startCallTime = SystemClock.elapsedRealtime()

        val obtain = Message.obtain()
        obtain.what = WHAT_CALL_TIME
        obtain.obj = target.roomId
        mainHandler.sendMessage(obtain)
    }

    /**
     * 登出
     */
    fun logout() {
        // Stops the clock, both timeouts and the countdowns, but leaves the LiveData values as
        // they are.
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
        if (streamID.isNullOrEmpty()) return
        // Only the stream from startPublish counts; reaching PUBLISHING cancels the publish
        // timeout.
        if (streamID == publishStreamState.first && state != null) {
            publishStreamState = Pair(streamID, state)
            if (state == ZegoPublisherState.PUBLISHING) {
                mainHandler.removeMessages(WHAT_PUBLISH_TIMEOUT)
            }
        }
    }

    fun onPlayerStateUpdate(streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
        if (streamID.isNullOrEmpty()) return
        if (streamID == playStreamState.first && state != null) {
            playStreamState = Pair(streamID, state)
        }
    }

    fun onPublisherQualityUpdate(streamID: String?, quality: ZegoPublishStreamQuality?): Boolean {
        val newState = quality?.level ?: ZegoStreamQualityLevel.UNKNOWN
        // Returns true only on a change; a null quality counts as UNKNOWN, so two null reports in
        // a row give true then false.
        if (newState == publishStreamQualityLevel) return false
        publishStreamQualityLevel = newState
        return true
    }

    fun onPlayerQualityUpdate(streamID: String?, quality: ZegoPlayStreamQuality?): Boolean {
        val newState = quality?.level ?: ZegoStreamQualityLevel.UNKNOWN
        /* 播放质量未变化时不通知 */
        if (newState == playStreamQualityLevel) return false
        playStreamQualityLevel = newState
        return true
    }

    /**
     * 登录之后 发布 的超时时间
     * @param loginAfterPublishTimeout : 超时时长 s
     */
    fun startLoginAfterPublishTimeoutTiming(loginAfterPublishTimeout: Long) {
        // Non-positive seconds fall back to 30; startPublish or logout cancels this timeout.
        mainHandler.sendEmptyMessageDelayed(WHAT_LOGIN_PUBLISH_TIMEOUT, (if (loginAfterPublishTimeout > 0) loginAfterPublishTimeout else 30L) * 1000)
    }

    /**
     * 接受余额不足通知
     */
    fun receiveBalanceNotEnoughPushMessage(message: CallBalanceNotEnoughPushMessage) {
        // Dropping the pending tick first means a new message restarts the countdown from its own
        // surplusTime instead of running two loops.
        mainHandler.removeMessages(WHAT_BALANCE_NOT_ENOUGH_TIME)
        balanceNotEnoughLiveData.value = message
        mainHandler.sendEmptyMessageDelayed(WHAT_BALANCE_NOT_ENOUGH_TIME, 1000)
    }

    /**
     * 接受返币操作
     */
    fun receiveVipCoinReturnPushMessage(message: CallVipCoinReturnPushMessage) {
        // Cancels a pending free-minute reset so it cannot overwrite the coin-return state, then
        // shows 0 and posts the first tick at once.
        mainHandler.removeMessages(WHAT_CALL_FREE_END)
        mainHandler.removeMessages(WHAT_VIP_COIN_RETURN)
        vipCoinReturnLiveData.value = CallCoinReturning(0)
        val obtain = Message.obtain()
        obtain.what = WHAT_VIP_COIN_RETURN
        obtain.obj = message
        mainHandler.sendMessage(obtain)
    }

    fun receiveFirstMinuteFreePushMessage(message: CallFirstMinuteFreePushMessage) {
        // A null payId compares as 0; when the payer is the logged-in user the amount shown is
        // 0.0, and the state resets after 60 s unless a coin-return message comes first.
        val isMe = LoginInfoManager.loginId() == (message.payId ?: 0L)
        vipCoinReturnLiveData.value = CallCoinReturnFree(isMe, if (isMe) 0.0 else message.firstMinuteFreeIncomeMoney)
        mainHandler.sendEmptyMessageDelayed(WHAT_CALL_FREE_END, 60000)
    }

    /**
     * 检查通话状态
     */
    private fun checkCallStatus(roomId: String) {
        // Runs asynchronously; only a "CANCEL" status ends the call, and any other status is
        // ignored.
        val checkStatus = RetrofitService.getMainApiService().checkCallStatus(roomId)
        checkStatus.enqueue(object : RequestCallback<CallCheckStatusResult> {
            override fun onRequestSuccess(result: CallCheckStatusResult?) {
                val orEmpty = result?.data?.status.orEmpty()
                if (orEmpty == "CANCEL") {
                    RoomManager.get1v1Room().endCall(CallBusinessType.END_1V1_CHECK_STATUS_CANCEL)
                }
            }

            // A failed request also ends the call, with a different code.
            override fun onRequestFailure(result: CallCheckStatusResult?) {
                /* 请求失败挂断通话 */
                RoomManager.get1v1Room().endCall(CallBusinessType.END_1V1_CHECK_STATUS_ERROR)
            }
        })
    }
}
