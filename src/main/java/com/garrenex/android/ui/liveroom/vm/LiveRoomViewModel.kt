/*
 * Backs the live-room screen. Each method sends one room or user request through the main API
 * service, then shows a toast and updates observable state from the reply. Per-user actions
 * (admin, mute, kick, follow) change the OtherUserInfo held in userInfoLiveData and then reassign
 * it so observers redraw. These changes only land after getUserDetail has loaded that user.
 * Room-wide results go either to fields on the LiveRoomInfoManager singleton or to the one-shot
 * starLiveRet and closeLiveRet. Nullable ids are sent as 0 when they are null.
 */
package com.garrenex.android.ui.liveroom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.RoomInfo
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveRoomViewModel : ViewModel() {

    //当前查看的用户信息
    val userInfoLiveData = MutableLiveData<OtherUserInfo>()



    /**
     * Emits the RoomInfo body from a successful startLive; it is never set on failure.
     */
    val starLiveRet = SingleEventLiveData<RoomInfo>()

    /**
     * Sets null, so observers receive a null value. Later action results change no user until
     * getUserDetail loads one again.
     */
    fun clearState() {
        userInfoLiveData.value = null
    }

    /**
     * Set to true after closeLive gets a business-ok reply and to false on request failure.
     * Nothing is emitted when the request succeeds but isBusinessOk is false.
     */
    val closeLiveRet = SingleEventLiveData<Boolean>()

    fun startLive(roomId: Long, title: String?, cover: String?) {
        // Fixed stream settings are sent with every start, so the body becomes {title, cover,
        // live_extra:{is_pc_live:false, video_height:960, video_width:540}}.
        val liveExtra = mapOf(
            "is_pc_live" to false,
            "video_height" to 960,
            "video_width" to 540
        )
        val params = mapOf("title" to title, "cover" to cover, "live_extra" to liveExtra)

        viewModelScope.launch {
            // The call runs inside viewModelScope, so it is cancelled together with the ViewModel.
            // result decides the branch, and body is the parsed reply, which may be null.
            val (result, body) = RetrofitService.getMainApiService().roomLive(roomId, params.toRequestBody()).execute()
            when {
                result -> {

                    // The pre-entered room's live flag is set before starLiveRet fires, so anyone
                    // reading it when the event arrives sees true. If no room is pre-entered, the
                    // ?. chain does nothing.
                    LiveRoomInfoManager.instance.preEnterRoomLiveData.value?.room?.live = true
                    // Pauses 100 ms before publishing the result. Because this is a suspension
                    // point, clearing the ViewModel during the pause cancels the coroutine and the
                    // event is never sent.
                    delay(100)
                    starLiveRet.value = body!!
                }
                else -> {
                    // On failure the flag is forced back to false and the server message is shown,
                    // falling back to fixed text when there is no body or no message.
                    LiveRoomInfoManager.instance.preEnterRoomLiveData.value?.room?.live = false
                    PromptUtils.showToast(body?.message ?: "开直播失败")
                }
            }
        }
    }

    /**
     * Ends the broadcast for roomId. LiveRoomInfoManager.liveState is cleared only in the same
     * branch that emits true on closeLiveRet.
     */
    fun closeLive(roomId: Long) {
        RetrofitService.getMainApiService().roomLiveOff(roomId)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    if (result?.isBusinessOk == true) {
                        closeLiveRet.value = true
                        LiveRoomInfoManager.instance.setLiveState(false)
                    }
                }

                override fun onRequestFailure(result: BaseResult?) {
                    closeLiveRet.value = false
                }

            })
    }




    fun getUserDetail(userId: Long?) {
        // The room id is read from LiveRoomInfoManager.currentRoomId rather than passed in, so it
        // must be set before this call; a null userId is sent as 0.
        RetrofitService.getMainApiService().getRoomOtherUserInfo(LiveRoomInfoManager.instance.currentRoomId,userId ?:0)
                .enqueue(viewModelScope ,object : RequestCallback<OtherUserInfo> {
                    override fun onRequestSuccess(result: OtherUserInfo?) {
                        // A reply that arrives but is not business-ok is dropped silently, leaving
                        // the previous user in place. Only onRequestFailure shows a toast.
                        if (result?.isBusinessOk == true) {
                            userInfoLiveData.value = result
                        }
                    }

                    override fun onRequestFailure(result: OtherUserInfo?) {
                        PromptUtils.showToast("请求用户数据失败")
                    }

                })
    }

    fun settingAdmin(userId: Long?, roomId: Long?) {
            RetrofitService.getMainApiService().roomAdminAdd(roomId ?: 0L,userId ?: 0L)
                    .enqueue(object : RequestCallback<BaseResult> {
                        override fun onRequestSuccess(result: BaseResult?) {
                            PromptUtils.showToast("设置管理成功")
                            // setRoomAdminState changes the object in place, and LiveData does not
                            // notify on field changes, so the next line reassigns the same
                            // instance to trigger observers. If no user is loaded, the
                            // reassignment just sends null again.
                            userInfoLiveData.value?.setRoomAdminState()
                            userInfoLiveData.value = userInfoLiveData.value
                        }

                        override fun onRequestFailure(result: BaseResult?) {
                            PromptUtils.showToast(result?.message ?: "设置管理失败")
                        }

                    })
    }

    fun cancelAdmin(userId: Long?, roomId: Long?) {
        RetrofitService.getMainApiService().roomCancelAdmin(roomId ?: 0L,userId ?: 0L)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("取消管理成功")
                        // Clearing identity removes the admin role locally; the reassignment below
                        // notifies observers again, as in settingAdmin.
                        userInfoLiveData.value?.identity = null
                        userInfoLiveData.value = userInfoLiveData.value
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "取消管理失败")
                    }

                })
    }


    /**
     * minute is passed to the server unchanged as the mute length. Locally only shut_up is set;
     * the duration is not stored.
     */
    fun roomShutUp(userId: Long?, roomId: Long?,minute: Int) {
        RetrofitService.getMainApiService().roomShutUp(roomId ?: 0L,userId ?: 0L,minute)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("禁言成功")
                        userInfoLiveData.value?.shut_up = true
                        userInfoLiveData.value = userInfoLiveData.value
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "禁言失败")
                    }

                })
    }

    /**
     * Reverses roomShutUp: it sends the same room and user pair and clears shut_up on success.
     */
    fun cancelShupUp(userId: Long?, roomId: Long?) {
        RetrofitService.getMainApiService().roomCancelShutUp(roomId ?: 0L,userId ?: 0L)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("取消禁言成功")
                        userInfoLiveData.value?.shut_up = false
                        userInfoLiveData.value = userInfoLiveData.value
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "取消禁言失败")
                    }

                })
    }

    fun roomGlobalShutUp(roomId: Long?) {
        RetrofitService.getMainApiService().roomGlobalShutUp(roomId ?: 0L)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("全场禁言成功")
                        // Room-wide mute is kept on LiveRoomInfoManager, not on userInfoLiveData,
                        // so no observer of the user is refreshed here.
                        LiveRoomInfoManager.instance.setGlobalMute(true)
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "全场禁言失败")
                    }

                })
    }

    fun roomCancelGlobalShutUp(roomId: Long?) {
        RetrofitService.getMainApiService().roomCancelGlobalShutUp(roomId ?: 0L)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("取消全场禁言成功")
                        LiveRoomInfoManager.instance.setGlobalMute(false)
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "取消全场禁言失败")
                    }

                })
    }

    /**
     * Works like roomShutUp: minute goes to the server as is, and the local fuck_off flag is set
     * without keeping the duration.
     */
    fun roomFuckOff(userId: Long?, roomId: Long?,minute: Int) {
        RetrofitService.getMainApiService().roomFuckOff(roomId ?: 0L,userId ?: 0L,minute)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("踢出房间成功")
                        userInfoLiveData.value?.fuck_off = true
                        userInfoLiveData.value = userInfoLiveData.value
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "踢出房间失败")
                    }

                })
    }

    /**
     * Clears fuck_off on success, so after the reassignment the user card shows the reversed
     * state.
     */
    fun roomCancelFuckOff(userId: Long?, roomId: Long?) {
        RetrofitService.getMainApiService().roomCancelFuckOff(roomId ?: 0L,userId ?: 0L)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("取消踢出房间成功")
                        userInfoLiveData.value?.fuck_off = false
                        userInfoLiveData.value = userInfoLiveData.value
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "踢出房间失败")
                    }

                })
    }


    /**
     * Follow and unfollow take only the user id, not a room, and their failure toasts ignore any
     * server message.
     */
    fun followUser(userId: Long?) {
        RetrofitService.getMainApiService().followRoomUsers(userId ?: 0L)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("关注成功")
                        userInfoLiveData.value?.follow = true
                        userInfoLiveData.value = userInfoLiveData.value
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast("关注失败")
                    }

                })
    }

    fun cancelFollowUser(userId: Long?) {
        RetrofitService.getMainApiService().cancelFollowRoomUsers(userId ?: 0L)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("取消关注成功")
                        userInfoLiveData.value?.follow = false
                        userInfoLiveData.value = userInfoLiveData.value
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast("取消关注失败")
                    }

                })
    }

    /**
     * The reason is sent as a one-entry map converted by toRequestBody. Reports change no local
     * state and only produce a toast; roomReport below builds the same body for a room id.
     */
    fun userReport(userId: Long?, reason: String) {
        val body = mapOf("reason" to reason).toRequestBody()
        RetrofitService.getMainApiService().userReport(userId ?: 0L,body)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("举报成功")
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "举报失败")
                    }

                })
    }

    fun roomReport(roomId: Long?, reason: String) {
        val body = mapOf("reason" to reason).toRequestBody()
        RetrofitService.getMainApiService().roomReport(roomId ?: 0L,body)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("举报成功")
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "举报失败")
                    }

                })
    }


    /**
     * type selects which field of the logged-in user's switch_data is updated after the server
     * accepts the change. Unknown types are still sent but change nothing locally.
     */
    fun userSwitch(type: String, flag: Boolean) {
        RetrofitService.getMainApiService().userSwitch(type, flag)
                .enqueue(viewModelScope, object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        // switch_data is edited in place without reassigning currentInfoLiveData,
                        // so its observers are not notified; readers see the new value the next
                        // time they read it. If no login info is loaded, the ?. updates are
                        // skipped.
                        val switch = TFLoginInfoManager.instance.currentInfoLiveData.value?.switch_data
                        when(type) {
                            "SEND_GIFT_GLOBAL_NOTICE" -> {
                                switch?.sendGiftGlobalNotice = flag
                                // Only this switch gives feedback; NOTIFY and RECOMMEND update
                                // silently.
                                if (flag) {
                                    PromptUtils.showToast("已打开送礼上跑道")
                                } else {
                                    PromptUtils.showToast("已屏蔽送礼上跑道")
                                }
                            }
                            "NOTIFY" -> {
                                switch?.notify = flag
                            }
                            "RECOMMEND" -> {
                                switch?.recommend = flag
                            }
                        }
                    }

                    // On failure nothing is shown, and the local switch keeps its old value.
                    override fun onRequestFailure(result: BaseResult?) {

                    }

                })
    }
}
