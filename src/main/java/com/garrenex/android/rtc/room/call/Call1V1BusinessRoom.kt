/*
 * Runs the app's one-to-one call lifecycle around a single ZegoCall1v1Room kept in call1v1Room.
 * Outgoing and incoming calls first make a server request, and only a successful reply reaches
 * enterCallPage, which builds the room, logs it in and opens the calling page. endCall tears the
 * room down, either at once or after the server confirms, and clears the field so a new call can
 * start. IM push messages enter through onReceive, which dispatches by msgType to handlers that
 * open pages, start a call, update the active room's stream or hand parsed payloads to the active
 * room. Whether call1v1Room is null is the shared state that gates new calls and the float-view
 * actions, so every path that ends a call must clear it.
 */
package com.garrenex.android.rtc.room.call

import com.hjq.permissions.XXPermissions
import com.garrenex.android.App
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallStatusReport
import com.garrenex.android.framework.bean.LaunchCallResult
import com.garrenex.android.framework.bean.ReceiveCallResult
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.helper.PrettyMatchManager
import com.garrenex.android.im.messages.HiCallPushMessage
import com.garrenex.android.rtc.bean.CallBalanceNotEnoughPushMessage
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.CallEndPushMessage
import com.garrenex.android.rtc.bean.CallEroticismIllegalPushMessage
import com.garrenex.android.rtc.bean.CallExitPushMessage
import com.garrenex.android.rtc.bean.CallFirstMinuteFreePushMessage
import com.garrenex.android.rtc.bean.CallInvitePushMessage
import com.garrenex.android.rtc.bean.CallPublishStreamMessage
import com.garrenex.android.rtc.bean.CallStartParams
import com.garrenex.android.rtc.bean.CallVipCoinReturnPushMessage
import com.garrenex.android.rtc.bean.DeviceStatus
import com.garrenex.android.rtc.bean.LaunchCallParams
import com.garrenex.android.rtc.bean.MEDIA_TYPE_AUDIO
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.bean.MatchReceiveCallParams
import com.garrenex.android.rtc.bean.ReceiveCallParams
import com.garrenex.android.rtc.bean.ZegoRoomInfo
import com.garrenex.android.rtc.room.RoomActionCompatibility
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.live.CallReceivedActivity
import com.garrenex.android.ui.live.CallingActivity
import com.garrenex.android.ui.matchmaking.MatchmakingRoomActivity
import com.garrenex.android.ui.recharge.RechargeActivity
import com.garrenex.android.ui.web.WebActivity
import com.therouter.TheRouter
import io.rong.imlib.model.Message
import org.json.JSONObject

class Call1V1BusinessRoom {
    private val TAG = "1v1BusinessRoom"
    /**
     * The single active call room. A non-null value blocks startCall and receiveCall and enables
     * the float-view methods. It is assigned only in enterCallPage and cleared only in endCall,
     * and the private setter keeps every write inside this class.
     */
    var call1v1Room: ZegoCall1v1Room? = null
        private set

    // 处于这些页面时，速配邀请不跳转接听页而是上报
    private val prettyMatchInviteFilterPages = arrayOf(
        CallReceivedActivity::class.java.name, CallingActivity::class.java.name,
        ConversationActivity::class.java.name, MatchmakingRoomActivity::class.java.name,
        RechargeActivity::class.java.name, WebActivity::class.java.name
    )

    /**
     * Checks in order: the engine must be initialised, the type must pass is1v1Call, and no room
     * may be active. Types LAUNCH_CALL_1V1 and RECEIVE_LAUNCH_CALL_1V1 call launchCall and enter
     * the call page on success. Type LAUNCH_CALL_INVITE_1V1 only sends an invite and shows a toast,
     * without creating a room. Any other 1v1 type does nothing.
     */
    fun startCall(params: LaunchCallParams) {
        if (!ZegoExpressWrapper.getInstance().checkInit()) {
            PromptUtils.showToast("音视频能力初始化失败")
            return
        }
        //1V1通话
        if (CallBusinessType.is1v1Call(params.callBusinessType)) {
            if (call1v1Room != null) {// 拨打前先确定没有已经在通话中的1V1
                PromptUtils.showToast("您正处于通话中，无法发起通话")
                return
            }
            if (params.callBusinessType == CallBusinessType.LAUNCH_CALL_1V1 ||
                    params.callBusinessType == CallBusinessType.RECEIVE_LAUNCH_CALL_1V1
            ) {
                RetrofitService.getMainApiService()
                        .launchCall(params.to1V1LaunchCallRequest())
                        .enqueue(object : RequestCallback<LaunchCallResult> {
                            override fun onRequestSuccess(result: LaunchCallResult?) {
                                result?.data?.apply {
                                    // The stream id is empty at this point.
                                    // processPublishStreamMessage fills it in later when a
                                    // PUSH_STREAM message carries a callId equal to the room id.
                                    // surplusTime becomes the login-after-publish timeout, and the
                                    // start-publish timeout stays 0, which is the reverse of
                                    // receiveCall.
                                    enterCallPage(params, callId, "", surplusTime, 0)
                                }
                            }

                            override fun onRequestFailure(result: LaunchCallResult?) {
                                // A failure whose code equals the low-credit-score limit shows no
                                // toast. Every other failure shows the server message, or the
                                // default text when the message is absent.
                                if (result?.code != ResultCode.ERROR_CODE_CREDIT_SCORE_LOW_LIMIT.code) {
                                    PromptUtils.showToast(result?.message ?: "发起通话失败")
                                }
                            }
                        })
            } else if (params.callBusinessType == CallBusinessType.LAUNCH_CALL_INVITE_1V1) {
                RetrofitService.getMainApiService()
                        .inviteCall(params.toInviteCallRequest())
                        .enqueue(object : RequestCallback<BaseResult> {
                            override fun onRequestSuccess(result: BaseResult?) {
                                PromptUtils.showToast("邀请发起成功")
                            }

                            override fun onRequestFailure(result: BaseResult?) {
                                // Uses the same credit-score rule as the launch branch, so only
                                // failures with other codes show a toast.
                                if (result?.code != ResultCode.ERROR_CODE_CREDIT_SCORE_LOW_LIMIT.code) {
                                    PromptUtils.showToast(result?.message ?: "邀请发起失败")
                                }
                            }
                        })
            }
        }
    }

    /**
     * Answers an invite through receiveInvite. A successful reply proceeds only for type
     * INVITE_CALL_RECEIVE_1V1 and only when it carries a non-empty streamId. Success for any other
     * type does nothing.
     */
    fun receiveCall(params: ReceiveCallParams) {
        if (!ZegoExpressWrapper.getInstance().checkInit()) {
            PromptUtils.showToast("音视频能力初始化失败")
            return
        }
        //通话类业务
        if (CallBusinessType.is1v1Call(params.callBusinessType)) {
            if (call1v1Room != null) {
                PromptUtils.showToast("您正处于通话中，无法发起通话")
                return
            }
            RetrofitService.getMainApiService()
                .receiveInvite(params.toRequestBody())
                .enqueue(object : RequestCallback<ReceiveCallResult> {
                    override fun onRequestSuccess(result: ReceiveCallResult?) {
                        result?.data?.apply {
                            if (params.callBusinessType == CallBusinessType.INVITE_CALL_RECEIVE_1V1) {
                                if (streamId.isNullOrEmpty()) {
                                    PromptUtils.showToast("1:接听通话失败,通话异常")
                                } else {
                                    // Unlike startCall, the stream id is already known here. The
                                    // login-after-publish timeout is 0 and surplusTime becomes the
                                    // start-publish timeout.
                                    enterCallPage(params, callId, streamId, 0, surplusTime)
                                }
                            }
                        }
                    }

                    override fun onRequestFailure(result: ReceiveCallResult?) {
                        PromptUtils.showToast(result?.message ?: "通话操作异常")
                    }
                })
        }
        // Runs for any business type that passes the init check and is not stopped by an active
        // 1v1 call, including types outside is1v1Call. It runs right after the request is queued,
        // not after the reply.
        PrettyMatchManager.instance.closeFloatWin()
    }

    /**
     * Only types accepted by is1v1End go further. END_CALLING_1V1_NORMAL only tells the server and
     * keeps the room. END_WAITING_1V1_NORMAL, END_1V1_CHECK_STATUS_ERROR and
     * END_1V1_CHECK_STATUS_CANCEL wait for server success before logging out. Every other accepted
     * type logs out at once without contacting the server.
     */
    fun endCall(businessType: Int) {
        if (!CallBusinessType.is1v1End(businessType))//非1v1结束
            return
        LogUtils.d("ZEGO", "endCall businessType:$businessType")
        // The status is reported through the room before any teardown, because the room is logged
        // out and the field cleared further down.
        call1v1Room?.reportCallStatus("endCall($businessType)")
        var mCallBusinessType = 0
        when (businessType) {
            CallBusinessType.END_CALLING_1V1_NORMAL -> {//只通知服务端结束，不退出房间
                // The callId sent to the server is read back from the room's own room info. With
                // no active room the map holds a null value.
                val callId = call1v1Room?.callRoomZegoLiveData?.value?.myZegoRoomInfo?.roomId
                val reqBody = mapOf("callId" to callId).toRequestBody()
                RetrofitService.getMainApiService().endCall(reqBody)
                        .enqueue(object : RequestCallback<BaseResult> {
                            override fun onRequestSuccess(result: BaseResult?) {}
                            override fun onRequestFailure(result: BaseResult?) {
                                PromptUtils.showToast(result?.message ?: "挂断异常，请稍后再试")
                            }
                        })
            }
            CallBusinessType.END_WAITING_1V1_NORMAL,
            CallBusinessType.END_1V1_CHECK_STATUS_ERROR,
            CallBusinessType.END_1V1_CHECK_STATUS_CANCEL -> {//服务端结束成功后退出房间
                val callId = call1v1Room?.callRoomZegoLiveData?.value?.myZegoRoomInfo?.roomId
                val reqBody = mapOf("callId" to callId).toRequestBody()
                RetrofitService.getMainApiService().endCall(reqBody)
                        .enqueue(object : RequestCallback<BaseResult> {
                            override fun onRequestSuccess(result: BaseResult?) {
                                // The business type is captured before the field is cleared,
                                // because the params go with the room. If the server request
                                // fails, the room and the field are left untouched.
                                mCallBusinessType = call1v1Room?.params?.callBusinessType ?: 0
                                call1v1Room?.logoutRoom()
                                // Clearing the field lets startCall and receiveCall proceed again
                                // and turns openFloatView and closeFloatView into no-ops.
                                call1v1Room = null
                                CallForegroundService.stop(App.getInstance())
                                // 通知前端返回
                                if (mCallBusinessType == CallBusinessType.MATCH_CALL_RECEIVE_1V1) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("action", "bridge.fate.back")
                                    DataChangeNotification.getInstance()
                                        .notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, jsonObject.toString())
                                }
                            }

                            override fun onRequestFailure(result: BaseResult?) {
                                PromptUtils.showToast(result?.message ?: "挂断异常，请稍后再试")
                            }
                        })
            }
            else -> {
                mCallBusinessType = call1v1Room?.params?.callBusinessType ?: 0
                call1v1Room?.logoutRoom()
                call1v1Room = null
                CallForegroundService.stop(App.getInstance())
            }
        }
        // 通知前端返回
        if (mCallBusinessType == CallBusinessType.MATCH_CALL_RECEIVE_1V1) {
            val jsonObject = JSONObject()
            jsonObject.put("action", "bridge.fate.back")
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, jsonObject.toString())
        }
    }

    /**
     * Order matters. An empty callId is rejected first. RoomManager then reconciles other rooms
     * before this one is created. Device states are worked out, the room logs in, and only after
     * that does the calling page open, followed by a status report. call1v1Room is assigned
     * without checking whether it is already set.
     */
    internal fun enterCallPage(
        params: CallStartParams,
        callId: String?,
        streamId: String?,
        loginAfterPublishTimeout: Long,
        startPublishTimeout: Long
    ) {
        if (callId.isNullOrEmpty()) {
            PromptUtils.showToast("通话ID不存在，无法正常通话")
            return
        }

        RoomManager.getInstance().checkOtherRoomCompatibility(RoomActionCompatibility.Enter1V1RoomAction)
        call1v1Room?.logoutRoom()
        call1v1Room = ZegoCall1v1Room(params)
        // The room user id is the login id with a fixed prefix. The nickname falls back to empty
        // when the current info is missing.
        val userId = "TF-${LoginInfoManager.loginId()}"
        val currentUserData = LoginInfoManager.getInstance().currentInfoLiveData.value
        val nickName = currentUserData?.nickName ?: ""
        // callMediaType 1 disables the camera regardless of permission. With camera permission, a
        // LaunchCallParams with hideFaceLaunch gets CLOSE and everything else gets OPEN. Without
        // permission the camera is DISABLE. Example: media type 2, permission granted and a
        // MatchReceiveCallParams gives OPEN.
        val cameraStatus = when {
            params.callMediaType == MEDIA_TYPE_AUDIO -> DeviceStatus.DISABLE
            XXPermissions.isGranted(App.getInstance(), "android.permission.CAMERA") -> {
                if (params is LaunchCallParams && params.hideFaceLaunch) DeviceStatus.CLOSE else DeviceStatus.OPEN
            }//无摄像头权限时禁用摄像头
            else -> DeviceStatus.DISABLE
        }
        // The microphone follows only the RECORD_AUDIO permission. Media type and hideFaceLaunch
        // play no part.
        val microphoneStatus =//是否允许打开麦克风
            if (XXPermissions.isGranted(App.getInstance(), "android.permission.RECORD_AUDIO")) DeviceStatus.OPEN
            else DeviceStatus.DISABLE
        // The arguments are positional. The two timeouts come last, login-after-publish first and
        // start-publish second, matching the parameter order of this method.
        val roomInfo = ZegoRoomInfo(
            userId,
            nickName,
            callId,
            streamId.orEmpty(),
            cameraStatus,
            microphoneStatus,
            true,
            loginAfterPublishTimeout,
            startPublishTimeout
        )
        // Login starts before navigation, so the room is already connecting when the calling page
        // opens.
        call1v1Room?.loginRoom(roomInfo)
        val activity = ActivityLifecycleManager.getInstance().currentActivity
        TheRouter.build("https://jiuyuanwangluo.com/router/native/calling").navigation(activity)
        call1v1Room?.reportCallStatus("enterCallPage(businessType:${params.callBusinessType},userId:${userId},name:$nickName,callId:$callId,streamId:$streamId,camera:${cameraStatus},mic:${microphoneStatus})")
    }

    /**
     * Starts the foreground service, then broadcasts CallingActivity's class name on
     * CLOSE_ACTIVITY so that page closes while the call continues. Without a room nothing happens.
     */
    fun openFloatView() {
        if (call1v1Room == null) {
            return
        } else {
            CallForegroundService.start(App.getInstance())
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.CLOSE_ACTIVITY, CallingActivity::class.java.name)
        }
    }

    /**
     * Reverses openFloatView. It reopens the calling page from the current activity and stops the
     * foreground service. Without a room nothing happens.
     */
    fun closeFloatView() {
        if (call1v1Room == null) {
            return
        } else {
            val activity = ActivityLifecycleManager.getInstance().currentActivity
            TheRouter.build("https://jiuyuanwangluo.com/router/native/calling").navigation(activity)
            CallForegroundService.stop(App.getInstance())
        }
    }

    /**
     * Sends the report and ignores the outcome, because a null callback is passed to enqueue.
     */
    fun reportCallLog(report: CallStatusReport) {
        RetrofitService.getMainApiService()
            .reportCallStatus(report)
            .enqueue(null)
    }

    /**
     * The replay acknowledgement goes out first, whatever the message type. Dispatch follows. The
     * log report is always sent at the end, including for ILLEGAL and unknown types that are
     * otherwise ignored.
     */
    fun onReceive(message: Message, messageContent: HiCallPushMessage) {
        // 先处理可能需要重发的消息
        if (messageContent.isReplay) {
            replayMessage(messageContent.replayId)
        }

        LogUtils.d(TAG, "receiveMsg:" + messageContent.msgType + ", " + messageContent.bodyStr)
        when (messageContent.msgType) {
            "INVITE", "INVITE_LAUNCH", "MATCH_INVITE", "PRETTY_MATCH_INVITE" -> {
                processInvitePushMessage(messageContent.msgType, messageContent.bodyStr)
            }
            "ILLEGAL" -> {//不处理
            }
            "BALANCE_NOT_ENOUGH" -> {
                processBalanceNotEnoughPushMessage(messageContent.bodyStr)
            }
            "EXIT" -> {
                processExitPushMessage(messageContent.bodyStr)
            }
            "END" -> {
                processEndPushMessage(messageContent.bodyStr)
            }
            "PUSH_STREAM" -> {
                processPublishStreamMessage(messageContent.bodyStr)
            }
            "MATCH_PUSH_STREAM" -> {
                processMatchPublishStreamMessage(message.senderUserId, messageContent.bodyStr)
            }
            "PRETTY_MATCH_PUSH_STREAM" -> {
                processPrettyMatchPublishStreamMessage(message.senderUserId, messageContent.bodyStr)
            }
            "VIP_RETURN_COIN" -> {
                processVipCoinReturnPushMessage(messageContent.bodyStr)
            }
            "EROTICISM_ILLEGAL" -> {
                processEroticismIllegalPushMessage(messageContent.bodyStr)
            }
            "FIRST_MINUTE_FREE" -> {
                processFirstMinuteFreePushMessage(messageContent.bodyStr)
            }
             else -> {//没有这样的消息类型
            }
        }
        reportCallLog(CallStatusReport("receiveIMMsg:" + messageContent.msgType + ", " + messageContent.bodyStr))
    }

    /**
     * A PRETTY_MATCH_INVITE opens the receive page only when an activity is showing and it is not
     * in prettyMatchInviteFilterPages. Otherwise the body is parsed, recId is read from the extra
     * JSON, and the invite is reported when both recId and callId are present. Parse errors are
     * caught and only printed. Other invite types always navigate with the raw body.
     */
    private fun processInvitePushMessage(type: String, bodyStr: String?) {//接收邀请
        if (bodyStr.isNullOrEmpty()) return
        val activity = ActivityLifecycleManager.getInstance().currentActivity
        if (type == "PRETTY_MATCH_INVITE") {
            if (activity != null && !prettyMatchInviteFilterPages.contains(activity.javaClass.name)) {
                TheRouter.build("https://jiuyuanwangluo.com/router/native/callreceive")
                    .withString("type", type).withString("content", bodyStr)
                    .navigation(activity)
            } else {
                try {
                    val map = JSONUtils.fromJsonString(bodyStr, CallInvitePushMessage::class.java)
                    val extra = map?.extra
                    if (!extra.isNullOrEmpty()) {
                        // extra is a JSON string nested inside the body, so it gets its own parse.
                        // A missing recId yields an empty string, and the report is then skipped.
                        val jsonObject = JSONObject(extra)
                        val recId = jsonObject.optString("recId")
                        val callId = map?.callId
                        if (!recId.isNullOrEmpty() && !callId.isNullOrEmpty()) {
                            RetrofitService.getMainApiService()
                                .reportPrettyMatchInvite(mapOf("callId" to callId, "recId" to recId).toRequestBody())
                                .enqueue(null)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/callreceive")
                .withString("type", type).withString("content", bodyStr)
                .navigation(activity)
        }
    }

    /**
     * The sender's IM user id must convert through toAppId, or the message is dropped. surplusTime
     * defaults to 30 when absent, so a message without it enters the call with a start-publish
     * timeout of 30L. The call uses type MATCH_CALL_RECEIVE_1V1 and the stream id from the message,
     * then the pretty-match float window is closed.
     */
    private fun processPrettyMatchPublishStreamMessage(sendUserId: String, bodyStr: String?) {
        val userId = toAppId(sendUserId) ?: return
        if (bodyStr.isNullOrEmpty()) return
        val callPublishStreamMessage = JSONUtils.fromJsonString(bodyStr, CallPublishStreamMessage::class.java)
        val streamId = callPublishStreamMessage?.streamId
        val callId = callPublishStreamMessage?.callId
        val surplusTime = callPublishStreamMessage?.surplusTime ?: 30

        if (streamId.isNullOrEmpty() || callId.isNullOrEmpty()) return
        enterCallPage(MatchReceiveCallParams(CallBusinessType.MATCH_CALL_RECEIVE_1V1, MEDIA_TYPE_VIDEO, userId)
            , callId, streamId, 0, surplusTime.toLong())
        PrettyMatchManager.instance.closeFloatWin()
    }

    /**
     * Only the active room whose roomId equals the message's callId is updated. A message for any
     * other call is ignored. The stream id is written into the existing room info object before
     * publishing starts.
     */
    private fun processPublishStreamMessage(bodyStr: String?) {//开播
        if (bodyStr.isNullOrEmpty()) return
        val callPublishStreamMessage = JSONUtils.fromJsonString(bodyStr, CallPublishStreamMessage::class.java)
        val streamId = callPublishStreamMessage?.streamId
        val callId = callPublishStreamMessage?.callId

        if (streamId.isNullOrEmpty() || callId.isNullOrEmpty()) return
        val myZegoRoomInfo = call1v1Room?.callRoomZegoLiveData?.value?.myZegoRoomInfo
        if (myZegoRoomInfo != null && myZegoRoomInfo.roomId == callId) {
            myZegoRoomInfo.streamId = streamId
            call1v1Room?.startPublishStream(myZegoRoomInfo)
        }
    }

    /**
     * Follows the same path as the pretty-match handler: the sender id must convert, surplusTime
     * defaults to 30 and the call uses type MATCH_CALL_RECEIVE_1V1. The difference is that it
     * finishes by sending the success action to the web layer instead of closing a float window.
     */
    private fun processMatchPublishStreamMessage(sendUserId: String, bodyStr: String?) {//匹配开播
        val userId = toAppId(sendUserId) ?: return
        if (bodyStr.isNullOrEmpty()) return
        val callPublishStreamMessage = JSONUtils.fromJsonString(bodyStr, CallPublishStreamMessage::class.java)
        val streamId = callPublishStreamMessage?.streamId
        val callId = callPublishStreamMessage?.callId
        val surplusTime = callPublishStreamMessage?.surplusTime ?: 30

        if (streamId.isNullOrEmpty() || callId.isNullOrEmpty()) return
        enterCallPage(MatchReceiveCallParams(CallBusinessType.MATCH_CALL_RECEIVE_1V1, MEDIA_TYPE_VIDEO, userId),
                callId, streamId, 0, surplusTime.toLong())
        val jsonObject = JSONObject()
        jsonObject.put("action", "bridge.fate.success")
        DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, jsonObject.toString())
    }

    /**
     * Shows the message text, or the default tip, before ending the call with END_1V1_RECEIVE_EXIT.
     * That value is not in any listed branch of endCall, so if is1v1End accepts it the room is left
     * at once. The receive page is then closed through CLOSE_ACTIVITY.
     */
    private fun processExitPushMessage(bodyStr: String?) {//接收邀请被取消
        if (bodyStr.isNullOrEmpty()) return
        val pushMessage = JSONUtils.fromJsonString(bodyStr, CallExitPushMessage::class.java)
        val tip = pushMessage?.text ?: "通话取消"
        PromptUtils.showToast(tip)
        endCall(CallBusinessType.END_1V1_RECEIVE_EXIT)
        DataChangeNotification.getInstance().notifyValue(IssueKey.CLOSE_ACTIVITY, CallReceivedActivity::class.java.name)
    }

    /**
     * endCall with END_1V1_RECEIVE_END runs before endText is checked. A message without text still
     * ends the call and only skips the toast.
     */
    private fun processEndPushMessage(bodyStr: String?) {//后端主动结束
        if (bodyStr.isNullOrEmpty()) return
        val callEndPushMessage = JSONUtils.fromJsonString(bodyStr, CallEndPushMessage::class.java)
        endCall(CallBusinessType.END_1V1_RECEIVE_END)
        val endText = callEndPushMessage?.endText
        if (endText.isNullOrEmpty()) return
        PromptUtils.showToast(endText)
    }

    /**
     * This and the next three handlers share one pattern. They parse the body into a typed message
     * and hand it to the active room. A null parse result or the absence of a room drops the
     * message silently.
     */
    private fun processBalanceNotEnoughPushMessage(bodyStr: String?) {//余额不足
        if (bodyStr.isNullOrEmpty()) return
        val callBalanceNotEnoughPushMessage = JSONUtils.fromJsonString(bodyStr, CallBalanceNotEnoughPushMessage::class.java) ?: return
        call1v1Room?.receiveBalanceNotEnoughPushMessage(callBalanceNotEnoughPushMessage)
    }

    private fun processVipCoinReturnPushMessage(bodyStr: String?) {//VIP返币
        if (bodyStr.isNullOrEmpty()) return
        val callVipCoinReturnPushMessage = JSONUtils.fromJsonString(bodyStr, CallVipCoinReturnPushMessage::class.java) ?: return
        call1v1Room?.receiveVipCoinReturnPushMessage(callVipCoinReturnPushMessage)
    }

    /**
     * Follows the same pattern. The parsed message reaches receiveEroticismIllegalPushMessage only
     * while a room exists.
     */
    private fun processEroticismIllegalPushMessage(bodyStr: String?) {//低俗违规
        if (bodyStr.isNullOrEmpty()) return
        val callEroticismIllegalPushMessage = JSONUtils.fromJsonString(bodyStr, CallEroticismIllegalPushMessage::class.java) ?: return
        call1v1Room?.receiveEroticismIllegalPushMessage(callEroticismIllegalPushMessage)
    }

    /**
     * Follows the same pattern. The parsed message reaches receiveFirstMinuteFreePushMessage only
     * while a room exists.
     */
    private fun processFirstMinuteFreePushMessage(bodyStr: String?) {//首分钟免费
        if (bodyStr.isNullOrEmpty()) return
        val callFirstMinuteFreePushMessage = JSONUtils.fromJsonString(bodyStr, CallFirstMinuteFreePushMessage::class.java) ?: return
        call1v1Room?.receiveFirstMinuteFreePushMessage(callFirstMinuteFreePushMessage)
    }

    /**
     * Sends the replayId back through callPushMessageReplay. Both callbacks are empty, so success
     * and failure have no effect here. A null replayId is still sent as a map value.
     */
    private fun replayMessage(replayId: String?) {//重新发送的指令
        RetrofitService.getMainApiService()
            .callPushMessageReplay(mapOf("replayId" to replayId).toRequestBody())
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {}
                override fun onRequestFailure(result: BaseResult?) {}
            })
    }

}
