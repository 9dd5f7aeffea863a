/*
 * Keeps the state of the live room the user is currently in as LiveData fields, with the
 * room-entry result as the main record. bindRoomId loads that record. Once it succeeds, a room
 * heartbeat starts, and for non-owners a polling loop starts. Polling and getRoomInfo copy fresh
 * fields into the same record object and re-emit the derived counts and top-user lists. Coroutine
 * jobs for polling and the heartbeat run in a shared main-thread scope. release() cancels them and
 * resets every field.
 */
package com.garrenex.android.ui.liveroom

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garrenex.android.framework.bean.BannerResult
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallListResult
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.PreEnterRoomResult
import com.garrenex.android.framework.bean.RoomInfo
import com.garrenex.android.framework.bean.TFBannerItem
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.repo.net.retrofit.RetrofitRequest
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.utils.HCTimeFormatUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Process-wide singleton reached through instance. The private constructor forces every caller to
 * share one room state.
 */
class LiveRoomInfoManager private constructor() {
    companion object {
        @JvmStatic @get:JvmName("instance")
        val instance: LiveRoomInfoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveRoomInfoManager()
        }
        @JvmStatic fun getInstance() = instance
    }

    /**
     * MainScope runs the polling and heartbeat loops on the main dispatcher, so LiveData values
     * set inside them use plain value assignment. This scope is never cancelled here, so loops can
     * be restarted after release().
     */
    val scope = MainScope()
    /**
     * Holds every polling job started by startRoomInfoPooling. Each call adds a new loop, and
     * stopRoomInfoPooling cancels and clears all of them together.
     */
    val listJob = HashSet<Job>()
    private val _currRoomIdLiveData = MutableLiveData<Long>()
    val currRoomIdLiveData: LiveData<Long> = _currRoomIdLiveData

    private val _currRoomInfoLiveData = MutableLiveData<RoomInfo>()
    val currRoomInfoLiveData: LiveData<RoomInfo> = _currRoomInfoLiveData

    private val _preEnterRoomLiveData = MutableLiveData<PreEnterRoomResult>()
    @get:JvmName("preEnterRoomLiveDataValue")
    val preEnterRoomLiveData: LiveData<PreEnterRoomResult> = _preEnterRoomLiveData
    fun getPreEnterRoomLiveData() = preEnterRoomLiveData

    var kickOffLiveData = MutableLiveData<Boolean>()
    private val _roomOnlineUsersLiveData = MutableLiveData<List<OtherUserInfo>>()
    val roomOnlineUsersLiveData: LiveData<List<OtherUserInfo>> = _roomOnlineUsersLiveData

    private val _roomOnlineTopUsersLiveData = MutableLiveData<List<OtherUserInfo>>()
    val roomOnlineTopUsersLiveData: LiveData<List<OtherUserInfo>> = _roomOnlineTopUsersLiveData

    val roomVisitorCountLiveData = MutableLiveData<Int>()

    val roomHotValueCountLiveData = MutableLiveData<Int>()

    private val _followUserStatus = MutableLiveData<Boolean>()
    val followUserStatus: LiveData<Boolean> = _followUserStatus

    val globalMuteStatusLiveData = MutableLiveData<Boolean>()

    val muteStatusLiveData = MutableLiveData<Boolean>()

    /**
     * The getter reads false when nothing has been set, so callers never see null. The setter also
     * writes shut_up into the room-entry record, keeping the two in step. If no record is loaded,
     * only the LiveData changes.
     */
    private var muteStatus: Boolean?
        get() {
            return muteStatusLiveData.value ?: false
        }
        set(value) {
            _preEnterRoomLiveData.value?.shut_up = value
            muteStatusLiveData.value = value
        }

    fun setSelfMute(mute: Boolean) {
        muteStatus = mute
    }

    /**
     * Like the self-mute setter, this mirrors the flag into global_shut_up so both the LiveData
     * and the record stay in step.
     */
    fun setGlobalMute(mute: Boolean) {
        globalMuteStatusLiveData.value = mute
        _preEnterRoomLiveData.value?.global_shut_up = mute
    }


    val trueLoveStateLiveData = SingleEventLiveData<Boolean>()

    /**
     * Null before the room-entry record loads and after release().
     */
    val currRoomOwner: TFCurrentUserData?
        get() {
            return preEnterRoomLiveData?.value?.owner
        }

    /**
     * Reads 0 while no room is bound, and every request below then uses id 0.
     */
    @get:JvmName("currentRoomIdValue")
    val currentRoomId: Long
        get() {
            return currRoomIdLiveData.value ?: 0
        }
    fun getCurrentRoomId() = currentRoomId

    @get:JvmName("isCurrRoomOwnerValue")
    val isCurrRoomOwner: Boolean
        get() {
            return isRoomOwner
        }
    fun isCurrRoomOwner() = isCurrRoomOwner
    /**
     * True for anyone who is not the owner, including admins and any user before the record loads.
     */
    @get:JvmName("isNormalUserValue")
    val isNormalUser: Boolean
        get() {
            return !isCurrRoomOwner
        }
    fun isNormalUser() = isNormalUser

    val isTrueLoveMember: Boolean
        get() {
            return preEnterRoomLiveData.value?.fans_info?.isTrueLoveMember ?: false
        }
    val isGuardMember: Boolean
        get() {
            return preEnterRoomLiveData.value?.fans_info?.isGuard ?: false
        }
    /**
     * True whenever fans_info is absent, which includes the time before the room-entry record
     * arrives.
     */
    @get:JvmName("isNonAddTrueLoveMemberValue")
    val isNonAddTrueLoveMember: Boolean
        get() {
            val fansInfo = preEnterRoomLiveData.value?.fans_info
            return (null == fansInfo)
        }
    fun isNonAddTrueLoveMember() = isNonAddTrueLoveMember

    fun isLiveState(): Boolean {
        return preEnterRoomLiveData.value?.room?.live ?: false
    }
    fun setLiveState(state: Boolean) {
        preEnterRoomLiveData.value?.room?.live = state
    }

    fun isRoomAdmin(): Boolean {
        return preEnterRoomLiveData.value?.identity == "ADMIN"
    }
    @get:JvmName("isRoomAdminValue") val isRoomAdmin get() = isRoomAdmin()
    /**
     * Clearing admin sets identity to null, and that would also clear an OWNER identity.
     */
    fun setRoomAdmin(isAdmin: Boolean) {
        if (isAdmin) {
            preEnterRoomLiveData.value?.identity = "ADMIN"
        } else {
            preEnterRoomLiveData.value?.identity = null
        }
    }
    val isRoomOwner: Boolean
        get() {
            return preEnterRoomLiveData.value?.identity == "OWNER"
        }

    val isShutUpForSelf: Boolean
        get() {
            return muteStatus == true
        }

    fun isFollow(): Boolean {
        return preEnterRoomLiveData.value?.follow ?: false;
    }

    /**
     * Stops everything tied to the room: the shared androidScope, all polling jobs and the
     * heartbeat. It then resets each LiveData so observers see an empty room.
     */
    fun release() {
        androidScope.cancel()
        stopRoomInfoPooling()
        stopRoomHeartbeat()
        LogUtils.i("ccbbcc", "release() job?.cancel()")

        _currRoomIdLiveData.value = null
        _currRoomInfoLiveData.value = null
        _preEnterRoomLiveData.value = null
        _roomOnlineUsersLiveData.value = null
        _roomOnlineTopUsersLiveData.value = null
        roomVisitorCountLiveData.value = 0
        _followUserStatus.value = false
        kickOffLiveData.value = false
        globalMuteStatusLiveData.value = false
        // This runs after the record is nulled, so only muteStatusLiveData changes.
        muteStatus = false
    }

    /**
     * The previous room's heartbeat is stopped before the new id is set. A fresh heartbeat starts
     * only after the new room loads successfully.
     */
    fun bindRoomId(roomId: Long) {
        stopRoomHeartbeat()
        _currRoomIdLiveData.value = roomId
        loadRoomData(roomId)
    }

    /**
     * A null id does nothing. Otherwise the room-entry request goes through RetrofitRequest.retry
     * with a count of 3.
     */
    private fun loadRoomData(roomId: Long?) {
        roomId?.let {
            RetrofitRequest.retry(RetrofitService.getMainApiService().getRoomEnterPre(roomId), 3)
                .enqueue(object : RequestCallback<PreEnterRoomResult> {
                    override fun onRequestSuccess(result: PreEnterRoomResult?) {
                        result?.let {
                            // A success response that is not business-ok is ignored with no state
                            // change and no prompt.
                            if (it.isBusinessOk && roomId == currRoomIdLiveData.value) {
                                // This must be set before the owner check below, because
                                // isCurrRoomOwner reads identity from this record.
                                _preEnterRoomLiveData.value = it
                                _currRoomInfoLiveData.value = it.room
                                _roomOnlineTopUsersLiveData.value = _preEnterRoomLiveData.value?.visitor_tops ?: emptyList()
                                roomVisitorCountLiveData.value = _preEnterRoomLiveData.value?.room?.visitor_count ?: 0
                                trueLoveStateLiveData.setValue(true)

                                // A missing shut_up or global_shut_up flag counts as not muted.
                                setSelfMute(it.shut_up ?: false)
                                setGlobalMute(it.global_shut_up ?: false)
                                // Only viewers poll the room info; the owner does not
                                if (!instance.isCurrRoomOwner) {
                                    startRoomInfoPooling()
                                }
                                // The heartbeat starts for owners and viewers alike.
                                startRoomHeartbeat(roomId)
                            }
                        }
                    }
                    override fun onRequestFailure(result: PreEnterRoomResult?) {
                        PromptUtils.showToast(result?.message ?: "进房间出错")
                        // Error code 4309 sets kickOffLiveData to true so observers can leave the
                        // room. Other failures only show the toast.
                        if (result?.code == ResultCode.ERROR_CODE_4309.code) {
                            kickOffLiveData.value = true
                        }
                    }
                })
        }
    }

    /**
     * Reloads the current room's data; [onCallRet] receives whether the request succeeded.
     */
    fun getRoomInfo(onCallRet: ((success: Boolean) -> Unit)? = null) {
        RetrofitRequest.retry(RetrofitService.getMainApiService().getRoomEnterPre(instance.currentRoomId), 3)
            .enqueue(object : RequestCallback<PreEnterRoomResult> {
                override fun onRequestSuccess(result: PreEnterRoomResult?) {
                    // Responses for a room that is no longer bound are dropped, for example after
                    // bindRoomId switched rooms or release() cleared the id. onCallRet still
                    // receives true in that case. Fields are copied into the existing record, so
                    // preEnterRoomLiveData observers are not notified. Only the LiveData set
                    // further down emit.
                    if (result?.room?.id == currRoomIdLiveData.value) {
                        _preEnterRoomLiveData.value?.room = result?.room
                        _preEnterRoomLiveData.value?.visitor_tops = result?.visitor_tops ?: emptyList()
                        _preEnterRoomLiveData.value?.guard_people = result?.guard_people
                        _preEnterRoomLiveData.value?.fans_info = result?.fans_info ?: null
                        _preEnterRoomLiveData.value?.fans_setting = result?.fans_setting ?: null
                        _preEnterRoomLiveData.value?.guard_tops = result?.guard_tops ?: emptyList()
                        // Overwriting identity can change owner or admin status, and the owner
                        // checks below then use the new value.
                        _preEnterRoomLiveData.value?.identity = result?.identity
                        _preEnterRoomLiveData.value?.multi_play_data = result?.multi_play_data
                        val multiPlayData = result?.multi_play_data
                        if (multiPlayData != null) {
                            // Multi-play status is forwarded only for non-owners.
                            if (!instance.isCurrRoomOwner) {
                                LiveStreamConnMicManager.instance.setMultiRoomStatusForNormalUser(multiPlayData)
                            }
                        }


                        _roomOnlineTopUsersLiveData.value = _preEnterRoomLiveData.value?.visitor_tops
                        roomVisitorCountLiveData.value = _preEnterRoomLiveData.value?.room?.visitor_count ?: 0
                        trueLoveStateLiveData.setValue(true)

                        if (instance.isCurrRoomOwner) {
                            // The owner's room is no longer live: force the live to close
                            if (result?.room?.live != true) {
                                DataChangeNotification.getInstance().notifyValue(
                                    IssueKey.ISSUE_FORCE_CLOSE_LIVE,
                                    result?.room?.id
                                )
                                stopRoomInfoPooling()
                            }
                        }
                        LogUtils.i("ccbbcc", "getRoomInfoPolling() roomid = ${result?.room?.id}, livemode = ${instance.preEnterRoomLiveData.value?.room?.live_extra}")
                    }
                    onCallRet?.invoke(true)
                }

                override fun onRequestFailure(result: PreEnterRoomResult?) {
                    // Code 4200 ends polling. A null result means no server reply and shows a
                    // network toast. Any other failure is silent apart from onCallRet(false).
                    if (result?.code == 4200) {
                        stopRoomInfoPooling()
                    } else if (result == null) {
                        PromptUtils.showToast("网络链接异常,切换网络试试")
                    }
                    onCallRet?.invoke(false)
                }
            })
    }

    fun setFansName(name: String) {
        // The room id is sent as a string, and "0" is used when no room is bound.
        RetrofitService.getMainApiService().setFansName(_currRoomIdLiveData.value?.toString() ?: "0", name)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    if (result?.isBusinessOk == true) {
                        PromptUtils.showToast("设置成功")
                    }
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast(result?.message ?: "设置失败")
                }
            })
    }

    /**
     * Fetches the full visitor list for the current room, or room 0 when none is bound, and
     * derives the top users from it.
     */
    fun getRoomVisitors() {
        RetrofitService.getMainApiService().getRoomVisitors(_currRoomIdLiveData.value ?: 0)
            .enqueue(object : RequestCallback<CallListResult<OtherUserInfo>> {
                override fun onRequestSuccess(result: CallListResult<OtherUserInfo>?) {
                    if (result?.isBusinessOk == true) {
                        val items = result?.items
                        _roomOnlineUsersLiveData.value = items ?: emptyList()
                        val idList = items?.map { it.user?.id }
                        LogUtils.i("xxeebb", "getRoomVisitors roomid = ${_currRoomIdLiveData.value}, ${idList?.joinToString(",")}")
                        // The first three visitors are shown as the top users
                        _roomOnlineTopUsersLiveData.value = items?.subList(
                            0,
                            if (3 > (items?.size ?: 0))
                                items?.size ?: 0
                            else
                                3
                        ) ?: emptyList()
                    }
                }

                override fun onRequestFailure(result: CallListResult<OtherUserInfo>?) {
                    PromptUtils.showToast(result?.message ?: "获取观众列表失败")
                }
            })
    }
    /**
     * Owner id 0 is sent when the record has not loaded. A business-ok success marks follow in the
     * record and emits true. A business-level failure emits nothing.
     */
    fun followRoomOwner() {
        RetrofitService.getMainApiService().followRoomUsers(currRoomOwner?.id ?: 0)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    if (result?.isBusinessOk == true) {
                        PromptUtils.showToast("关注成功")
                        _preEnterRoomLiveData.value?.follow = true
                        _followUserStatus.value = true
                    }
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast(result?.message ?: "关注失败")
                    _followUserStatus.value = false
                }
            })
    }

    /**
     * Holds the room banners active now. It is null when the server returns no items, and an empty
     * list after a failed request.
     */
    var roomLiveBannerLD: MutableLiveData<List<TFBannerItem>> = MutableLiveData()

    fun getLiveRoomBanners() {
        RetrofitService.getMainApiService().getBanners("ROOM").enqueue(object : RequestCallback<BannerResult> {
            override fun onRequestSuccess(result: BannerResult?) {
                if (result?.isBusinessOk == true) {
                    // Keep only the banners whose time window covers the current hour
                    val itemList = result.items?.filter {
                        val start = it.start_time
                        val end = it.end_time
                        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                            HCTimeFormatUtil.isCurrentHourInPeriod(start!!, end!!, it.period)
                        } else {
                            false
                        }
                    }

                    roomLiveBannerLD.value = itemList
                }
            }

            override fun onRequestFailure(result: BannerResult?) {
                roomLiveBannerLD.value = emptyList()
            }
        })
    }

    /**
     * Polls the room info repeatedly until the job is cancelled.
     */
    fun startRoomInfoPooling() {
        // Each loop waits 2 s, enqueues a poll without waiting for its reply, then waits 6 s.
        // Started at t=0, it polls at about 2 s, 10 s, 18 s and so on, every 8 s.
        val job = scope.launch {
            while (isActive) {
                delay(2000)
                getRoomInfoPooling()
                delay(6000)
            }
        }

        // Calling this twice runs two loops, doubling the request rate until stopRoomInfoPooling
        // cancels both.
        listJob.add(job)
    }

    /**
     * Uses the polling endpoint without retry. Its fields are merged like getRoomInfo, and it is
     * the only method that also updates the hot value from room.score.
     */
    fun getRoomInfoPooling(onCallRet: ((success: Boolean) -> Unit)? = null) {
        RetrofitService.getMainApiService().getRoomInfoPolling(instance.currentRoomId)
            .enqueue(object : RequestCallback<PreEnterRoomResult> {
            override fun onRequestSuccess(result: PreEnterRoomResult?) {
                val idList = result?.visitor_tops?.map { it.user?.id }
                LogUtils.i("xxeebb", "roomid = ${result?.room?.id}, ${idList?.joinToString(",")}")
                // This applies the same room-id guard as getRoomInfo, so a late reply for a
                // previous room changes nothing.
                if (result?.room?.id == currRoomIdLiveData.value) {
                    _preEnterRoomLiveData.value?.room = result?.room
                    _preEnterRoomLiveData.value?.visitor_tops = result?.visitor_tops ?: emptyList()
                    _preEnterRoomLiveData.value?.identity = result?.identity
                    _preEnterRoomLiveData.value?.guard_people = result?.guard_people
                    _preEnterRoomLiveData.value?.fans_info = result?.fans_info ?: null
                    _preEnterRoomLiveData.value?.fans_setting = result?.fans_setting ?: null
                    _preEnterRoomLiveData.value?.guard_tops = result?.guard_tops ?: emptyList()

                    _preEnterRoomLiveData.value?.multi_play_data = result?.multi_play_data
                    val multiPlayData = result?.multi_play_data
                    if (multiPlayData != null) {
                        if (!instance.isCurrRoomOwner) {
                            LiveStreamConnMicManager.instance.setMultiRoomStatusForNormalUser(multiPlayData)
                        }
                    }

                    trueLoveStateLiveData.setValue(true)
                    _roomOnlineTopUsersLiveData.value = _preEnterRoomLiveData.value?.visitor_tops
                    roomVisitorCountLiveData.value = _preEnterRoomLiveData.value?.room?.visitor_count ?: 0
                    // The hot value may be null when the room has no score.
                    roomHotValueCountLiveData.value = _preEnterRoomLiveData.value?.room?.score

                    if (instance.isCurrRoomOwner) {
                        // The owner's room is no longer live: force the live to close
                        if (result?.room?.live != true) {
                            DataChangeNotification.getInstance().notifyValue(
                                IssueKey.ISSUE_FORCE_CLOSE_LIVE,
                                result?.room?.id
                            )
                            // Stopping here ends the loop that called this method, so an owner's
                            // room that went offline is not polled again.
                            stopRoomInfoPooling()
                        }
                    }

                    LogUtils.i("ccbbcc", "getRoomInfoPolling() roomid = ${result?.room?.id}, livemode = ${instance.preEnterRoomLiveData.value?.room?.live_extra}")
                }
                onCallRet?.invoke(true)
            }
            override fun onRequestFailure(result: PreEnterRoomResult?) {
                // The failure handling matches getRoomInfo: code 4200 ends polling, and a null
                // result shows a network toast.
                if (result?.code == 4200) {
                    stopRoomInfoPooling()
                } else if (result == null) {
                    PromptUtils.showToast("网络链接异常,切换网络试试")
                }
                onCallRet?.invoke(false)
            }
        })
    }

    /**
     * Cancelling interrupts each loop at its next delay. A request already enqueued still
     * completes and its callback still runs.
     */
    private fun stopRoomInfoPooling() {
        for (job in listJob) {
            job.cancel()
        }

        listJob.clear()
    }

    /**
     * Sends a room heartbeat every 60 seconds while the job is active.
     */
    private var heartbeatJob: Job? = null
    /**
     * Any earlier heartbeat is stopped first, so at most one runs. The first beat is sent at once,
     * then one every 60 s until cancelled. Results are ignored.
     */
    private fun startRoomHeartbeat(roomId: Long) {
        stopRoomHeartbeat()
        heartbeatJob = scope.launch {
            while (isActive) {
                RetrofitService.getMainApiService().roomHeartbeat(roomId).enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                    }
                    override fun onRequestFailure(result: BaseResult?) {
                    }
                })
                delay(60000)
            }
        }
    }

    /**
     * The job is also cleared to null, so a later start or stop does not act on a job that has
     * already finished.
     */
    private fun stopRoomHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }
}
