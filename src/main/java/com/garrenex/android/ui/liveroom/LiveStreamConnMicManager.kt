/*
 * Tracks the current room's multi-room co-hosting or PK session and publishes its state to
 * observers through LiveData fields. Room messages from mListener and a polling coroutine both
 * lead to roomMultiPlayStatus. A successful response passes through updateRoomMultiPlayStatus,
 * then onAction branches on the status string, and onHandlePlaying compares member and stage data
 * with what was last published. LiveData values are set directly and polling runs on MainScope, so
 * calls are expected on the main thread. init must run first to register the listener; bindLiveId
 * or an invite message starts polling, and release unregisters and clears everything through
 * onReset.
 */
package com.garrenex.android.ui.liveroom

import androidx.lifecycle.MutableLiveData
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallListResult
import com.garrenex.android.framework.bean.PkInviteMember
import com.garrenex.android.framework.bean.RankUser
import com.garrenex.android.framework.bean.RoomMultiPlayStatusResult
import com.garrenex.android.framework.bean.StageData
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.roommsg.BaseRoomMessage
import com.garrenex.android.roommsg.MultiPlayEndMessage
import com.garrenex.android.roommsg.MultiPlayExitMessage
import com.garrenex.android.roommsg.MultiPlayInviteMessage
import com.garrenex.android.roommsg.MultiPlayInviteResultMessage
import com.garrenex.android.roommsg.MultiPlayJoinMessage
import com.garrenex.android.roommsg.MultiPlayStageStartMessage
import com.garrenex.android.roommsg.MultiPlayStartMessage
import com.garrenex.android.roommsg.MultiPlayValueChangeMessage
import com.garrenex.android.roommsg.RoomMessageManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * The constructor is private, so the companion's lazy instance is the only object and all screens
 * share its state.
 */
class LiveStreamConnMicManager private constructor() {

    /**
     * Polling coroutines run on the main dispatcher.
     */
    val scope = MainScope()
    /**
     * stopMultiRoomStatusPooling cancels and empties this set, and startRoomMultiPlayStatusPooling
     * calls it before launching, so at most one polling loop is running.
     */
    val listJob = HashSet<Job>()

    /**
     * Holds the latest status response; null means no session, which isMultiRoomPlaying relies on.
     */
    private val roomMultiPlayStatusResult = MutableLiveData<RoomMultiPlayStatusResult?>()

    /**
     * Set only when the status query that follows an invite message succeeds with a non-null
     * result.
     */
    val multiPlayInviteLd = SingleEventLiveData<RoomMultiPlayStatusResult?>()

    private val liveIdLd = MutableLiveData<String?>()
    val inviteMemberLd = MutableLiveData<PkInviteMember?>() // 邀请者
    val myUserInfoLd = MutableLiveData<PkInviteMember?>() // 个人信息

    val streamChangeLd = MutableLiveData<List<PkInviteMember>?>()
    val restoreNormalLd = SingleEventLiveData<Boolean>()
    val stageDataLd = SingleEventLiveData<StageData?>()
    val playingSingleLD = SingleEventLiveData<Boolean>()//状态为进行中

    val pkValueChangeLd = MutableLiveData<MultiPlayValueChangeMessage.Data?>()
    val inviteMemberUpdateLd = MutableLiveData<List<PkInviteMember>?>() //邀请成员数组的变化
    val updateInvitersAction = MutableLiveData<List<PkInviteMember>?>() //更新邀请成员
    val rankUserListLd = MutableLiveData<List<RankUser>?>()//排行榜

    private val multiPlayStatusLd = MutableLiveData<String?>()//连麦状态
    /**
     * Every onAction branch does its one-time work only when the status differs from this value,
     * so a second "END" in a row changes nothing.
     */
    var preStatus: String? = null //为了只处理一次status

    //上一次状态为wait的接收时间
    private var recvStatusWaitTime = 0L//接收状态的时间
    /**
     * Stored in seconds from the response timeout and multiplied by 1000 before it is compared
     * with millisecond times.
     */
    private var waitTime = 0//等待时间

    /**
     * Returns an empty string when no live id is bound.
     */
    fun getLiveId() = liveIdLd.value ?: ""

    fun isMultiRoomPlaying() = roomMultiPlayStatusResult.value != null
    fun isMultiRoomPlayingV2(): Boolean {
        // With no result the count falls back to -1, so this is false. Two "AGREE" members give
        // true; one gives false.
        return (roomMultiPlayStatusResult.value?.members?.count { it.status == "AGREE" } ?: -1) > 1
    }
    fun isNormalUser(): Boolean {
        // The user counts as normal when there is no result or member list, or when they are not
        // among the "AGREE" members.
        val members = roomMultiPlayStatusResult.value?.members ?: return true
        return members.find { it.status == "AGREE" && it.user.id == TFLoginInfoManager.loginId() } == null
    }
    /**
     * The inviter is the first member in the list, as stored by setInviteMember.
     */
    fun isMyInviter(): Boolean = inviteMemberLd.value?.user?.id == TFLoginInfoManager.loginId()
    fun isMyStatus(): String? = myUserInfoLd.value?.status
    fun isPk(): Boolean = roomMultiPlayStatusResult.value?.isPK() == true
    fun isLiveConnectMic(): Boolean = roomMultiPlayStatusResult.value?.isLiveConnectMic() == true

    private val mListener = object : RoomMessageManager.OnTFMessageListener {
        override fun onRecvMessage(tfMessage: BaseRoomMessage): Boolean {
            if (tfMessage is MultiPlayInviteMessage) {
                // The live id is stored before the query returns, so the polling started just
                // below already has an id to query.
                roomMultiPlayStatus(tfMessage.data?.id) {
                    if (it != null) multiPlayInviteLd.value = it
                }
                liveIdLd.value = tfMessage.data?.id
                startRoomMultiPlayStatusPooling()
            } else if (tfMessage is MultiPlayStartMessage) {
                roomMultiPlayStatus(tfMessage.data?.id) {
                    // This callback runs after updateRoomMultiPlayStatus has stored the new
                    // result, so isNormalUser sees fresh data. On failure the callback gets null
                    // and isNormalUser reads the older state.
                    if (isNormalUser()) startRoomMultiPlayStatusPooling()
                }
            } else if (tfMessage is MultiPlayEndMessage) {
                roomMultiPlayStatus(tfMessage.data?.id)
            } else if (tfMessage is MultiPlayStageStartMessage) {
                // These messages carry no id that is used here. They refresh with the stored id,
                // and roomMultiPlayStatus only logs and returns if that id is null.
                roomMultiPlayStatus(liveIdLd.value)
            } else if (tfMessage is MultiPlayInviteResultMessage) {
                roomMultiPlayStatus(liveIdLd.value)
            } else if (tfMessage is MultiPlayValueChangeMessage) {
                roomMultiPlayStatus(liveIdLd.value)
            } else if (tfMessage is MultiPlayJoinMessage || tfMessage is MultiPlayExitMessage) { //接收到 用户加入退出 通知 刷新列表
                // The check uses LiveRoomInfoManager's isNormalUser, not this class's own.
                if (LiveRoomInfoManager.instance.isNormalUser()) {
                    roomMultiPlayStatus(liveIdLd.value)
                }
            }
            // Every message type returns false.
            return false
        }
    }

    fun release() {
        // Unregistering comes before the reset, so no incoming message can refill the state once
        // it is cleared.
        RoomMessageManager.instance.removeListener(mListener)
        onReset()
    }

    private fun onReset() {
        // Polling is stopped first so a pending tick cannot repopulate the cleared fields.
        stopMultiRoomStatusPooling()
        roomMultiPlayStatusResult.value = null

        multiPlayInviteLd.value = null

        liveIdLd.value = null
        inviteMemberLd.value = null
        myUserInfoLd.value = null
        streamChangeLd.value = null
        restoreNormalLd.value = false
        stageDataLd.value = null

        pkValueChangeLd.value = null
        playingSingleLD.value = false

        // Clearing preStatus makes the next status of any kind count as new.
        preStatus = null

        recvStatusWaitTime = 0L//接收状态的时间
        waitTime = 0//等待时间
    }

    fun bindLiveId(lvId: String?) {
        liveIdLd.value = lvId
        // Queries right away, because the first polling tick only fires after POOLING_TIME.
        roomMultiPlayStatus(liveIdLd.value)
        startRoomMultiPlayStatusPooling()
    }

    fun setMultiRoomStatusForNormalUser(data: RoomMultiPlayStatusResult) {
        // Binds only when no session result is held, so an active session's id is never replaced.
        if (!isMultiRoomPlaying()) {
            bindLiveId(data.id)
        }
    }

    fun init() {
        // The listener receives only these multi-play topics.
        RoomMessageManager.instance.addListener(
            mutableListOf(
                "room.multi_play.invite",//邀请
                "room.multi_play.start",//开始
                "room.multi_play.end",//结束
                "room.multi_play.stage_start",//阶段开始
                "room.multi_play.invite_result",//邀请结果
                "room.multi_play.value_change",//数值变化
                "room.multi_play.join",//用户加入
                "room.multi_play.exit"//用户退出
            ), mListener
        )
    }

    private fun setInviteMember(statusReslut: RoomMultiPlayStatusResult) {
        // The inviter is taken as the first member. myUserInfoLd becomes null when the logged-in
        // user is not in the list.
        inviteMemberLd.value = statusReslut.members?.firstOrNull()
        myUserInfoLd.value =
            statusReslut.members?.find { it.user.id == TFLoginInfoManager.loginId() }
    }

    fun roomMultiPlayStatus(id: String?, onCallRet: ((result: RoomMultiPlayStatusResult?) -> Unit)? = null) {
        // A null id returns without invoking onCallRet.
        if (id == null) {
            LogUtils.i(TAG, "roomMultiPlayStatus() ,start id = null")
            return
        }
        LogUtils.i(TAG, "roomMultiPlayStatus() ,call id = $id")
        RetrofitService.getMainApiService()
            .roomMultiPlayStatus(LiveRoomInfoManager.instance.getCurrentRoomId().toString(), id)
            .enqueue(object : RequestCallback<RoomMultiPlayStatusResult> {
                override fun onRequestSuccess(result: RoomMultiPlayStatusResult) {
                    // On success the stored live id is overwritten with the queried id, and state
                    // is updated before the caller's callback runs.
                    liveIdLd.value = id
                    updateRoomMultiPlayStatus(result)
                    onCallRet?.invoke(result)
                    LogUtils.i(TAG, "roomMultiPlayStatus() ,onRequestSuccess() id = $id")
                }

                override fun onRequestFailure(result: RoomMultiPlayStatusResult) {
                    // On failure the stored state is left as it was and the callback receives
                    // null.
                    onCallRet?.invoke(null)
                    LogUtils.i(TAG, "roomMultiPlayStatus() , onRequestFailure() = $id")
                }
            })
    }

    fun startRoomMultiPlayStatusPooling() {
        LogUtils.i(TAG, "startRoomMultiPlayStatusPooling()")
        // Stopping first means calling this again restarts the loop instead of adding a second
        // one.
        stopMultiRoomStatusPooling() //先关闭之前的
        val liveId = liveIdLd.value
        if (liveId.isNullOrEmpty()) { //保证liveid不能为空
            LogUtils.i(TAG, "startRoomMultiPlayStatusPooling() liveId==null")
            return
        }
        val job = scope.launch {
            while (isActive) {
                // The delay comes before each query, so the first poll happens five seconds after
                // start. Cancelling during the delay ends the loop.
                delay(POOLING_TIME)
                // The id is read on every tick, so a later bindLiveId changes what is queried
                // without restarting the loop.
                roomMultiPlayStatus(liveIdLd.value!!)
            }
        }
        listJob.add(job)
    }

    private fun updateRoomMultiPlayStatus(result: RoomMultiPlayStatusResult?) { //每次查询的结果
        // The result must be stored before onAction runs, because isPk, isLiveConnectMic and
        // isNormalUser read this stored value.
        roomMultiPlayStatusResult.value = result
        multiPlayStatusLd.value = roomMultiPlayStatusResult.value?.status
        result?.also(this::setInviteMember)
        result?.also(this::onAction)
    }

    private fun onAction(result: RoomMultiPlayStatusResult) {
        // Statuses not listed here only update the stored result and the members.
        when (result.status) {
            "CANCEL" -> {
                if (preStatus != result.status) {
                    preStatus = result.status
                    onReset()
                }
            }
            "WAIT" -> {
                if (preStatus != result.status) {
                    preStatus = result.status
                    // The time and timeout are recorded only at the first "WAIT", so the window in
                    // the "PLAYING" branch counts from when waiting began.
                    recvStatusWaitTime = System.currentTimeMillis()
                    waitTime = result.timeout ?: 0
                }
                // Members are republished on every "WAIT" poll, not just the first.
                updateInvitersAction.value = result.members
            }
            "PLAYING" -> {
                if (preStatus != result.status) {
                    preStatus = result.status
                }
                //房主 && 进行连麦 && 普通用户
                if (LiveRoomInfoManager.instance.isCurrRoomOwner() && isLiveConnectMic() && isNormalUser()) {
                    val currTime = System.currentTimeMillis()
                    // If a "WAIT" came at time t with timeout 30, a "PLAYING" at t+31000 ms gives
                    // 31000 ≥ 30000 and resets, while one at t+10000 republishes members. If no
                    // "WAIT" was seen, both stored values are 0 and the check always resets.
                    if ((currTime - recvStatusWaitTime) >= waitTime * 1000) {
                        onReset()
                    } else {
                        updateInvitersAction.value = result.members
                    }
                }
                // This still runs after the onReset above, using the response that was passed in.
                onHandlePlaying(result)
                playingSingleLD.value = true
            }
            "FAIL" -> {
                // Members are published before the one-time reset, even when the status repeats.
                updateInvitersAction.value = result.members
                if (preStatus != result.status) {
                    preStatus = result.status
                    onReset()
                }
            }
            "END" -> {
                if (preStatus != result.status) {
                    preStatus = result.status
                    // restoreNormalLd is set to true only on the first "END".
                    restoreNormalLd.value = true
                    onReset()
                }
            }
        }
    }

    /**
     * The PK branch publishes streams and stage directly. The other branch first checks whether
     * this room is still connected and returns early if it is not.
     */
    private fun onHandlePlaying(result: RoomMultiPlayStatusResult) {
        if (isPk()) {
            // A new list is published when the old one is empty, the sizes differ, or some
            // agreeing user id is missing from the old list. For example, [A,B] then [A,C]
            // republishes, while [B,A] does not, because only the ids are compared.
            val inviteList = result.members?.filter { it.status == "AGREE" }
            if (streamChangeLd.value.isNullOrEmpty()) {
                streamChangeLd.value = inviteList
            } else if (streamChangeLd.value?.size != inviteList?.size) {
                streamChangeLd.value = inviteList
            } else {
                var findEqual = true
                inviteList?.forEachIndexed { itemIndex, item ->
                    val index = streamChangeLd.value!!.indexOfFirst { it.user.id == item.user.id }
                    if (index == -1) {
                        findEqual = false
                    }
                }
                if (!findEqual) {
                    streamChangeLd.value = inviteList
                }
            }

            //接口返回的stage数据有变化时更新
            if (stageDataLd.value == null) {
                // The first non-null stage data is published; after that, only a change in its
                // stage field triggers an update.
                if (result.stage_data != null) stageDataLd.value = result.stage_data
            } else if (stageDataLd.value!!.stage != result.stage_data?.stage) {
                stageDataLd.value = result.stage_data
            }

            updateRealData(result)

        } else {
            if (!isNormalUser()) {
                // The do/while(false) works as a block that break can leave. Room owners and
                // sessions that are not co-hosting skip the check; otherwise exit is set when this
                // room's member is missing or not "AGREE".
                var exit = false
                do {
                    if (LiveRoomInfoManager.instance.isCurrRoomOwner()) break
                    if (!isLiveConnectMic()) break
                    val connMember = result.members?.find {
                        it.room_id == LiveRoomInfoManager.instance.getCurrentRoomId()
                    }
                    if (connMember?.status != "AGREE") exit = true
                } while (false)

                if (exit) {
                    //本房间已不在连麦中，恢复正常
                    release()
                    restoreNormalLd.value = true
                    return
                }
            } else {
                // An owner who is not an agreeing member restores the normal view without updating
                // streams or stage.
                if (LiveRoomInfoManager.instance.isCurrRoomOwner()) {
                    restoreNormalLd.value = true
                    return
                } else {
                    var exit = false
                    // This is the same membership check as above, without the room-owner skip.
                    do {
                        if (!isLiveConnectMic()) break
                        val connMember = result.members?.find {
                            it.room_id == LiveRoomInfoManager.instance.getCurrentRoomId()
                        }
                        if (connMember?.status != "AGREE") exit = true
                    } while (false)

                    if (exit) {
                        //本房间已不在连麦中，恢复正常
                        release()
                        restoreNormalLd.value = true
                        return
                    }
                }
            }

            // Same stream comparison as the PK branch, reached only when this room is still
            // connected.
            val inviteList = result.members?.filter { it.status == "AGREE" }
            if (streamChangeLd.value.isNullOrEmpty()) {
                streamChangeLd.value = inviteList
            } else if (streamChangeLd.value?.size != inviteList?.size) {
                streamChangeLd.value = inviteList
            } else {
                var findEqual = true
                inviteList?.forEachIndexed { itemIndex, item ->
                    val index = streamChangeLd.value!!.indexOfFirst { it.user.id == item.user.id }
                    if (index == -1) {
                        findEqual = false
                    }
                }
                if (!findEqual) {
                    streamChangeLd.value = inviteList
                }
            }

            //接口返回的stage数据有变化时更新
            if (stageDataLd.value == null) {
                if (result.stage_data != null) stageDataLd.value = result.stage_data
            } else if (stageDataLd.value!!.stage != result.stage_data?.stage) {
                stageDataLd.value = result.stage_data
            }

            updateRealData(result)
        }
    }

    companion object {
        const val TAG = "LiveStreamConnMicManager"

        /**
         * Milliseconds between status polls.
         */
        private const val POOLING_TIME = 5000L

        /**
         * Created on first access under a lock, and exposed to Java as a static getter.
         */
        @JvmStatic @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LiveStreamConnMicManager() }
        @JvmStatic fun getInstance() = instance
    }

    //关注
    fun addFollow(userId: Long?) {
        // A null userId is sent as 0, and either outcome shows a toast.
        RetrofitService.getMainApiService().followRoomUsers(userId ?: 0)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    PromptUtils.showToast("\u5173\u6ce8\u6210\u529f")
                }

                override fun onRequestFailure(result: BaseResult) {
                    PromptUtils.showToast("\u5173\u6ce8\u5931\u8d25")
                }
            })
    }

    //取消关注
    fun cancelFollow(userId: Long?) {
        RetrofitService.getMainApiService().cancelFollowRoomUsers(userId ?: 0)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    PromptUtils.showToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f")
                }

                override fun onRequestFailure(result: BaseResult) {
                    PromptUtils.showToast("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25")
                }
            })
    }

    //连麦静音
    fun roomMultiPlayMute(opRoomId: Long, mute: Boolean) {
        // Both room ids are sent as strings. Success refreshes the session status, and failure is
        // ignored.
        RetrofitService.getMainApiService()
            .roomMultiPlayMute(
                LiveRoomInfoManager.instance.getCurrentRoomId().toString(),
                opRoomId.toString(),
                mute
            )
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    roomMultiPlayStatus(liveIdLd.value)
                }

                override fun onRequestFailure(result: BaseResult) {
                }
            })
    }

    //连麦（pk）排行
    fun roomMultiPlayRank(roomId:Long){
        // The old ranking is cleared before the request, so observers never show a stale list; if
        // the request fails it stays null.
        rankUserListLd.value = null
        RetrofitService.getMainApiService()
            .roomMultiRank(roomId.toString())
            .enqueue(object : RequestCallback<CallListResult<RankUser>> {
                override fun onRequestSuccess(result: CallListResult<RankUser>) {
                    rankUserListLd.value = result.items

                }

                override fun onRequestFailure(result: CallListResult<RankUser>) {
                }
            })
    }

    //更新邀请成员
    private fun updateRealData(result: RoomMultiPlayStatusResult) {
        // Publishes the full member list, including members who have not agreed.
        inviteMemberUpdateLd.value = result.members
    }

    private fun stopMultiRoomStatusPooling() {
        LogUtils.i(TAG, "stopMultiRoomStatusPooling()")
        // Cancels every tracked polling job, then clear keeps the set from growing across
        // restarts.
        listJob.forEach {
            it.cancel()
        }
        listJob.clear()
    }

}
