/*
 * Backs the matchmaking room screen by turning user and host actions into server calls: seat
 * applications, invitations, kicks, mutes, manager changes, device toggles, follows, blocks and
 * gifts. Every action reads the room id stored by bindData, so bindData must run before any
 * request. Each method launches in viewModelScope, builds a map that is converted to a request
 * body, and executes the call. It destructures the outcome into a success flag and a result, shows
 * a toast and, for most actions, posts the outcome to its own LiveData. Seat rules that depend on
 * live room state, such as auto-pass mode and room role, are read from RoomManager.matchMakingRoom
 * at call time.
 */
package com.garrenex.android.ui.matchmaking.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.LiveRoomSetManagerStatus
import com.garrenex.android.framework.bean.LiveRoomUserMuteStatus
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewer
import com.garrenex.android.framework.bean.MatchmakingVideoSeatGiftConfig
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.bean.SendGiftBody
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.helper.UserRelationManager
import com.garrenex.android.rtc.room.RoomManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchMakingRoomViewModel : ViewModel() {
    var autoInviteUpMaleFlag = false
    /**
     * Room id copied into every request. Only bindData can change it, so every action targets the
     * room bound last.
     */
    var curRoomId = ""
        private set
    /**
     * Most LiveData below are written by a single action method with true/false, server data or
     * null, so an observer can tell which call finished and whether it succeeded.
     */
    val autoPassApplyStreamLiveData = SingleEventLiveData<Boolean>()
    val handleApplyStreamLiveData = SingleEventLiveData<Boolean>()
    val handleInviteStreamLiveData = MutableLiveData<Boolean>()
    val operationDownStreamLiveData = MutableLiveData<Boolean>()
    val micApplyCountLiveData = MutableLiveData<Int>()
    val muteLiveData = MutableLiveData<Boolean>()
    val cancelMuteLiveData = MutableLiveData<Boolean>()
    val muteStatusLiveData = MutableLiveData<LiveRoomUserMuteStatus?>()
    val setManagerLiveData = MutableLiveData<LiveRoomSetManagerStatus?>()
    val kickOutLiveData = MutableLiveData<Boolean>()
    val myViewerInfoLiveData = MutableLiveData<MatchmakingRoomOnlineViewer?>()
    val clickMoreActionSingleLiveData = SingleEventLiveData<Boolean>()
    val updateMicStateLiveData = MutableLiveData<Boolean>()
    val updateCameraStateLiveData = MutableLiveData<Boolean>()

    /**
     * Must be called before any action; the id is stored without any check.
     */
    fun bindData(roomId: String) {
        curRoomId = roomId
    }

    /**
     * Stays -1 until setEnterRoomTime is called, so -1 marks that no entry time has been recorded.
     */
    var enterRoomTime = -1L
        private set

    /**
     * Records wall-clock milliseconds; calling it again overwrites the earlier value.
     */
    fun setEnterRoomTime() {
        enterRoomTime = System.currentTimeMillis()
    }


    /**
     * 申请上麦
     */
    fun applySeat(index: Int) {
        // Only seats 0 through 8 are accepted. Any other index returns silently, with no request
        // and no toast.
        if (index < 0 || index >= 9) {
            return
        }
        viewModelScope.launch {
            val body = mapOf<String, Any>("index" to index, "roomId" to curRoomId)
            // The outcome is destructured into a success flag and a result whose message is used
            // for the failure toast.
            val (isSuccess, result) = RetrofitService.mainApiService.matchmakingRoomApplySeat(
                body.toRequestBody()
            ).execute()
            if (isSuccess) {
                // On success the toast depends on the room's current auto-pass setting and the
                // seat. With auto-pass on, seats 0, 1 and 2 still get the application-sent
                // message, while seats 3 to 8 get the seated message. With auto-pass off or no
                // room info, every seat gets the application-sent message. Example: auto-pass true
                // and index 5 shows the seated toast.
                if (RoomManager.matchMakingRoom.currentRoomInfo.value?.autoPassApplyStream == true) {
                    if (index == 0 || index == 1 || index == 2) {
                        PromptUtils.showToast("已成功发起申请")
                    } else {
                        PromptUtils.showToast("恭喜你，上麦成功")
                    }
                } else {
                    PromptUtils.showToast("已成功发起申请")
                }
            } else {
                // The server message takes precedence; the fixed text is used only when the result
                // or its message is null.
                PromptUtils.showToast(result?.message ?: "麦位申请失败")
            }
        }
    }

    /**
     * 房主发起邀请某用户上麦
     */
    fun matchmakingRoomSendInviteUpStreamer(index: Int?, userId: Long?) {
        viewModelScope.launch {
            // index and userId may be null and are sent as they are, since the map allows null
            // values.
            val body = mapOf<String, Any?>(
                "roomId" to curRoomId,
                "index" to index,
                "userId" to userId
            )
            val (success, result) = RetrofitService.mainApiService
                .matchmakingRoomSendInviteUpStreamer(body.toRequestBody()).execute()
            if (success) {
                // The server reports whether the user was placed on the seat directly. Missing
                // data or a false upStreamer falls through to the invitation-sent toast.
                if (result?.data?.upStreamer == true) {
                    PromptUtils.showToast("抱麦成功")
                } else {
                    PromptUtils.showToast("成功发出邀请，请耐心等待")
                }
            } else {
                PromptUtils.showToast(result?.message ?: "邀请用户上麦失败")
            }
        }
    }


    /**
     * 修改排麦模式
     */
    fun matchmakingUpdateAutoPassApplyStream(roomId: String, flag: Boolean) {
        // Unlike the other actions, this takes roomId as an argument instead of reading curRoomId,
        // so it can target a room other than the bound one.
        viewModelScope.launch {
            val (success, result) = RetrofitService.mainApiService
                .matchmakingUpdateAutoPassApplyStream(roomId, flag).execute()
            if (success) {
                PromptUtils.showToast("修改成功")
                // Posted after the toast, so the observer's result matches the message shown.
                autoPassApplyStreamLiveData.value = true
            } else {
                PromptUtils.showToast(result?.message ?: "修改失败")
                autoPassApplyStreamLiveData.value = false
            }
        }
    }

    /**
     * 房主拒绝/通过 某用户申请上麦
     */
    fun matchmakingApplyStream(index: Int?, userId: Long?, pass: Boolean?) {
        viewModelScope.launch {
            val body = mapOf<String, Any?>(
                "roomId" to curRoomId,
                "index" to index,
                "userId" to userId,
                "pass" to pass
            )
            val (success, result) = RetrofitService.mainApiService
                .matchmakingApplyStreamOperate(body.toRequestBody()).execute()
            if (success) {
                // Only an explicit false counts as a rejection; true or null shows the passed
                // toast.
                if (pass == false) {
                    PromptUtils.showToast("已拒绝")
                } else {
                    PromptUtils.showToast("已通过")
                }
                // Both branches wait one second after the toast before notifying observers. If the
                // scope is cancelled during the wait, the LiveData is never updated.
                delay(1000)
                handleApplyStreamLiveData.value = true
            } else {
                PromptUtils.showToast(result?.message ?: "操作失败")
                delay(1000)
                handleApplyStreamLiveData.value = false
            }
        }
    }

    /**
     * 用户同意/拒绝房主邀请上麦
     */
    fun matchmakingInviteStreamOperate(index: Int?, accept: Boolean?) {
        viewModelScope.launch {
            val body = mapOf<String, Any?>(
                "roomId" to curRoomId,
                "index" to index,
                "accept" to accept
            )
            val (success, result) = RetrofitService.mainApiService
                .matchmakingInviteStreamOperate(body.toRequestBody()).execute()
            if (success) {
                if (accept == true) {
                    // A null index or any seat other than 0 counts as an ordinary seat. Accepting
                    // seat 0 instead shows a message naming a role whose title is chosen by
                    // whether the logged-in user is female.
                    if (index == null || index != 0) {
                        PromptUtils.showToast("上麦成功")
                    } else {
                        PromptUtils.showToast("已成功成为本场${if (LoginInfoManager.getInstance().isFemale) "红娘" else "月老"}")
                    }
                } else {
                    PromptUtils.showToast("已拒绝")
                }
                // Posted for both accept and reject, so observers learn only that the call
                // succeeded, not which answer was given.
                handleInviteStreamLiveData.value = true
            } else {
                PromptUtils.showToast(result?.message ?: "操作失败")
                handleInviteStreamLiveData.value = false
            }
        }
    }

    /**
     * 房主踢该用户下麦
     */
    fun matchmakingOperationDownStreamer(userId: Long?) {
        // A null user id returns with no request or toast, and operationDownStreamLiveData is not
        // updated.
        if (userId == null) {
            return
        }
        viewModelScope.launch {
            val body = mapOf<String, Any?>("roomId" to curRoomId, "userId" to userId)
            val (success, result) = RetrofitService.mainApiService
                .matchmakingOperationDownStreamer(body.toRequestBody()).execute()
            if (success) {
                // Comparing the logged-in id with the target picks the toast. A different user
                // means a kick; the same user means leaving the seat oneself.
                val selfId = LoginInfoManager.loginId()
                if (selfId != userId) {
                    PromptUtils.showToast("踢麦成功")
                } else {
                    PromptUtils.showToast("下麦成功")
                }
                operationDownStreamLiveData.value = true
            } else {
                PromptUtils.showToast(result?.message ?: "下麦失败")
                operationDownStreamLiveData.value = false
            }
        }
    }

    /**
     * 禁言某用户
     */
    fun matchmakingMute(targetUserId: Long?, duration: Int) {
        viewModelScope.launch {
            // duration is passed through unchecked, so its unit and range are whatever the server
            // accepts.
            val body = mapOf<String, Any?>(
                "roomId" to curRoomId,
                "targetUserId" to targetUserId,
                "duration" to duration
            )
            val (success, result) = RetrofitService.mainApiService
                .matchmakingMute(body.toRequestBody()).execute()
            if (success) {
                PromptUtils.showToast("禁言成功")
                // Mute, cancel-mute and kick-out all follow the same pattern: a toast, then true
                // on success or false on failure to their own LiveData.
                muteLiveData.value = true
            } else {
                PromptUtils.showToast(result?.message ?: "禁言失败")
                muteLiveData.value = false
            }
        }
    }

    /**
     * 取消某用户禁言
     */
    fun matchmakingCancelMute(targetUserId: Long?) {
        viewModelScope.launch {
            val body =
                mapOf<String, Any?>("roomId" to curRoomId, "targetUserId" to targetUserId)
            val (success, result) = RetrofitService.mainApiService
                .matchmakingCancelMute(body.toRequestBody()).execute()
            if (success) {
                PromptUtils.showToast("解除禁言成功")
                cancelMuteLiveData.value = true
            } else {
                PromptUtils.showToast(result?.message ?: "解除禁言失败")
                cancelMuteLiveData.value = false
            }
        }
    }

    /**
     * 查询禁言状态
     */
    fun matchmakingMuteStatus(targetUserId: Long?) {
        viewModelScope.launch {
            // Passes the room id and target as direct arguments rather than as a JSON body.
            val (success, result) = RetrofitService.mainApiService
                .matchmakingMuteStatus(curRoomId, targetUserId).execute()
            if (success) {
                muteStatusLiveData.value = result?.data
            } else {
                // On failure a toast appears only when the server sent a non-empty message. The
                // LiveData is set to null either way, so observers must treat null as no status.
                if (!result?.message.isNullOrEmpty()) {
                    PromptUtils.showToast(result!!.message)
                }
                muteStatusLiveData.value = null
            }
        }
    }

    /**
     * 设置/取消某用户房间管理员
     */
    fun matchmakingSetManager(targetUserId: Long?, set: Boolean?) {
        viewModelScope.launch {
            val body = mapOf<String, Any?>(
                "roomId" to curRoomId,
                "targetUserId" to targetUserId,
                "set" to set
            )
            val (success, result) = RetrofitService.mainApiService
                .matchmakingSetManager(body.toRequestBody()).execute()
            if (success) {
                // A null set is treated like false for the toast, though it is still sent as null
                // in the body.
                if (set == true) {
                    PromptUtils.showToast("已成功设为房间管理员")
                } else {
                    PromptUtils.showToast("已成功取消房间管理员")
                }
                // Posts the server's returned status, which may itself be null if the response
                // carried no data.
                setManagerLiveData.value = result?.data
            } else {
                PromptUtils.showToast(result?.message ?: "操作失败")
                setManagerLiveData.value = null
            }
        }
    }

    /**
     * 踢人
     */
    fun matchmakingKickOut(targetUserId: Long?) {
        viewModelScope.launch {
            val body =
                mapOf<String, Any?>("roomId" to curRoomId, "targetUserId" to targetUserId)
            val (success, result) = RetrofitService.mainApiService
                .matchmakingKickOut(body.toRequestBody()).execute()
            if (success) {
                PromptUtils.showToast("踢出成功")
                kickOutLiveData.value = true
            } else {
                PromptUtils.showToast(result?.message ?: "踢出失败")
                kickOutLiveData.value = false
            }
        }
    }

    /**
     * 开启关闭摄像头
     */
    fun updateCameraState(userId: Long, open: Boolean) {
        viewModelScope.launch {
            val body = mapOf<String, Any?>(
                "roomId" to curRoomId,
                "userId" to userId,
                "open" to open
            )
            val (success, result) = RetrofitService.mainApiService
                .matchmakingUpdateCameraState(body.toRequestBody()).execute()
            if (success) {
                // Both the toast and the LiveData follow the requested open value, not a state
                // reported by the server.
                PromptUtils.showToast(if (open) "开启成功" else "关闭成功")
                // The LiveData is posted one second after the toast. On failure nothing is posted,
                // so observers only ever see states the server accepted.
                delay(1000L)
                updateCameraStateLiveData.value = open
            } else {
                PromptUtils.showToast(result?.message ?: if (open) "开启失败" else "关闭失败")
            }
        }
    }

    /**
     * 开启关闭麦克风
     */
    fun updateMicState(userId: Long, open: Boolean) {
        viewModelScope.launch {
            val body = mapOf<String, Any?>(
                "roomId" to curRoomId,
                "userId" to userId,
                "open" to open
            )
            val (success, result) = RetrofitService.mainApiService
                .matchmakingUpdateMicState(body.toRequestBody()).execute()
            if (success) {
                PromptUtils.showToast(if (open) "开启成功" else "关闭成功")
                delay(1000L)
                // As with the camera, the value is the requested state, posted one second late,
                // and failures leave the LiveData unchanged.
                updateMicStateLiveData.value = open
            } else {
                PromptUtils.showToast(result?.message ?: if (open) "开启失败" else "关闭失败")
            }
        }
    }

    /**
     * 关注/取消关注
     */
    fun updateFollow(userId: Long?, follow: Boolean) {
        if (userId == null) {
            return
        }
        viewModelScope.launch {
            // The flag picks the endpoint: false calls the cancel endpoint, true calls the follow
            // endpoint. The result body is ignored.
            val (success, _) = if (!follow) {
                RetrofitService.mainApiService.userFollowCancel(userId).execute()
            } else {
                RetrofitService.mainApiService.userFollow(userId).execute()
            }
            // Failures are silent. On success, the seat's user info is refreshed through
            // RoomManager so seat views reflect the new relation.
            if (success) {
                RoomManager.matchMakingRoom.updateSeatUserInfo(userId)
                PromptUtils.showToast(if (follow) "关注成功" else "取消关注成功")
            }
        }
    }

    /**
     * 拉黑/取消拉黑
     */
    fun updateBlack(userId: Long?, black: Boolean) {
        if (userId == null) {
            return
        }
        viewModelScope.launch {
            // The same pattern as updateFollow: false calls the cancel endpoint, true calls the
            // block endpoint.
            val (success, _) = if (!black) {
                RetrofitService.mainApiService.userBlackCancel(userId).execute()
            } else {
                RetrofitService.mainApiService.userBlack(userId).execute()
            }
            if (success) {
                RoomManager.matchMakingRoom.updateSeatUserInfo(userId)
                PromptUtils.showToast(if (black) "拉黑成功" else "取消拉黑成功")
                // After the seat refresh and toast, the shared block list is updated with the new
                // state for this user.
                UserRelationManager.getInstance().updateBlackList(black, userId)
            }
        }
    }

    /**
     * 获取自己在本次速配的身份信息
     */
    fun matchmakingMyViewerInfo() {
        viewModelScope.launch {
            val (success, result) = RetrofitService.mainApiService
                .matchmakingMyViewerInfo(curRoomId).execute()
            // A failure leaves the previous value in place, so observers keep the last known info.
            if (success) {
                myViewerInfoLiveData.value = result?.data
            }
        }
    }

    /**
     * 房主自动邀请男嘉宾上麦
     */
    fun matchmakingRoomAutoInviteUpMaleStreamer() {
        viewModelScope.launch {
            // Takes the room id directly instead of a body. Success produces no toast and no
            // LiveData update.
            val (success, result) =
                RetrofitService.mainApiService.matchmakingRoomautoInviteUpMaleStreamer(curRoomId)
                    .execute()
            // Failures are not shown to the user
            if (!success) {
                result?.message
            }
        }
    }

    val showGiftUserDialogSingleEvent = SingleEventLiveData<MatchmakingRoomSeatData>()
    /**
     * Receives the gift item built locally after a successful sendGift.
     */
    val showGiftPopEvent = SingleEventLiveData<PPGiftItem>()

    /**
     * 给房间内麦序用户送礼物
     */
    fun sendGift(toUserId: Long, toUserName: String, config: MatchmakingVideoSeatGiftConfig) {
        // Extra properties sent with the gift: the room id, the room role (1 when room info is
        // missing), and the sender's rich and charm levels (0 when login info is missing).
        val properties = hashMapOf<String, Any>()
        properties["roomId"] = curRoomId
        properties["roomRole"] = RoomManager.matchMakingRoom.currentRoomInfo.value?.roomRole ?: 1
        properties["richLevel"] =
            LoginInfoManager.getInstance().currentInfoLiveData.value?.richLevel ?: 0
        properties["charmLevel"] =
            LoginInfoManager.getInstance().currentInfoLiveData.value?.charmLevel ?: 0
        // The recipient list holds only toUserId; the other numeric arguments are passed as given.
        val sendGiftBody = SendGiftBody.matchmakingGift(
            config.giftId, 1, 0, listOf(toUserId), properties
        )
        // Uses enqueue with viewModelScope and a callback instead of execute, so outcomes arrive
        // through onRequestSuccess and onRequestFailure.
        RetrofitService.mainApiService.sendGift(sendGiftBody)
            .enqueue(viewModelScope, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    // The gift item is built from config rather than from the server result. It is
                    // then filled with sender details from login info and the recipient from the
                    // arguments before being posted.
                    val ppGiftItem = PPGiftItem(
                        0, config.giftId, config.giftName, null, null, config.giftPrice.toLong(),
                        config.giftUrl, null, null, null, null, null, null, null, null, 1L
                    )
                    ppGiftItem.sendUserId = LoginInfoManager.loginId()
                    ppGiftItem.sendUserAvatar =
                        LoginInfoManager.getInstance().currentInfoLiveData.value?.pic
                    ppGiftItem.sendUserName =
                        LoginInfoManager.getInstance().currentInfoLiveData.value?.nickName
                    ppGiftItem.sendToUserId = toUserId
                    ppGiftItem.sendToUserName = toUserName
                    showGiftPopEvent.value = ppGiftItem
                }

                override fun onRequestFailure(result: BaseResult?) {
                    // Failure is handled by result code. The max-gift code shows a limit toast,
                    // the low-credit-score code shows nothing, and any other code or a null result
                    // shows the server message or a fallback text.
                    if (result != null && ResultCode.ERROR_CODE_MAX_GIFT.code == result.code) {
                        val maxNum = result.errorData.canSpendCoin
                        PromptUtils.showToast("送礼已达上限")
                    } else if (result?.code == ResultCode.ERROR_CODE_CREDIT_SCORE_LOW_LIMIT.code) {
                        // No toast for a low credit score
                    } else {
                        PromptUtils.showToast(result?.message ?: "送礼失败")
                    }
                }
            })
    }
}
