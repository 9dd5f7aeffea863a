/*
 * Runs one matchmaking live room by pairing a ZegoMatchmakingRoom for audio and video with a
 * RongMatchmakingRoom for chat. It exposes the room state to the UI as LiveData: nine seats,
 * online viewers, room info, room values and one-off events. navigation chooses or leaves a room,
 * enterRoom builds both room objects and a fresh coroutine scope, and exitRoom tears them down and
 * resets every LiveData to its default, so each new room needs an enterRoom after the previous
 * exitRoom. Seat and value updates come back through the MatchmakingRoomSeatDataUpdateListener
 * overrides, and chat messages arrive through onReceiveMessage. While the room is collapsed, an
 * activity lifecycle callback attaches a floating view to each resumed page and shows the best
 * available video or avatar in it.
 */
package com.garrenex.android.rtc.room.matchmaking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_FIVE_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_FOUR_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_SIX_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_THREE_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_TWO_INDEX
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.JoinRoomInfo
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewer
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewers
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.bean.MatchmakingRoomState
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.OkWebSocket
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.im.messages.HiLiveRoomApplyStreamTransformMessage
import com.garrenex.android.im.messages.HiLiveRoomViewerChangeMessage
import com.garrenex.android.im.messages.MatchmakingJoinMessage
import com.garrenex.android.im.messages.MatchmakingKickOutMessage
import com.garrenex.android.im.messages.MatchmakingMuteSyncMessage
import com.garrenex.android.im.messages.MatchmakingRoomCloseMessage
import com.garrenex.android.im.messages.MatchmakingRoomInviteUpStreamMessage
import com.garrenex.android.im.messages.MatchmakingRoomRoleSyncMessage
import com.garrenex.android.rtc.bean.MatchmakingRoomValue
import com.garrenex.android.rtc.bean.MatchmakingSeatSyncData
import com.garrenex.android.rtc.bean.MatchmakingThroneData
import com.garrenex.android.ui.live.CallingActivity
import com.garrenex.android.ui.matchmaking.MatchmakingRoomActivity
import com.garrenex.android.ui.matchmaking.widget.MatchmakingFloatView
import com.therouter.TheRouter
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.Calendar
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * 牵线版本聊天室业务代理
 */
class MatchMakingBusinessRoom: MatchmakingRoomSeatDataUpdateListener {

    /**
     * Set only between enterRoom and exitRoom; isActive counts the room as alive while either room
     * object is set.
     */
    private var zegoMatchMakingRoom: ZegoMatchmakingRoom? = null
    /**
     * Built in enterRoom with the chat room id and used to insert tip and welcome messages; every
     * call goes through a safe call, so nothing happens when no room is joined.
     */
    private var rongMatchmakingRoom: RongMatchmakingRoom?=null
    /**
     * True while the lifecycle callback is registered; it keeps showFloatRoom from registering
     * twice and makes enterOtherRoomCompatibility leave the room instead of pausing it.
     */
    private var floatRoomShowing = false

    //保存红娘麦位视频流用户信息
    private val _roomMatchmakerSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX))
    /**
     * Each seat LiveData has a fixed index: 0 matchmaker, 1 male guest, 2 female guest and 3 to 8
     * the six voice seats. exitRoom restores each one to an empty seat with the same index.
     */
    val roomMatchmakerSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomMatchmakerSeatData

    //保存女嘉宾麦位视频流用户信息
    private val _roomFemaleGuestSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX))
    val roomFemaleGuestSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomFemaleGuestSeatData

    //保存男嘉宾麦位视频流用户信息
    private val _roomMaleGuestSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX))
    val roomMaleGuestSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomMaleGuestSeatData

    //保存第1个普通麦位嘉宾音频流用户信息
    private val _roomOneVoiceSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX))
    val roomOneVoiceSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomOneVoiceSeatData

    //保存第2个普通麦位嘉宾音频流用户信息
    private val _roomTwoVoiceSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_TWO_INDEX))
    val roomTwoVoiceSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomTwoVoiceSeatData

    //保存第3个普通麦位嘉宾音频流用户信息
    private val _roomThreeVoiceSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_THREE_INDEX))
    val roomThreeVoiceSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomThreeVoiceSeatData

    //保存第4个普通麦位嘉宾音频流用户信息
    private val _roomFourVoiceSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FOUR_INDEX))
    val roomFourVoiceSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomFourVoiceSeatData

    //保存第5个普通麦位嘉宾音频流用户信息
    private val _roomFiveVoiceSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FIVE_INDEX))
    val roomFiveVoiceSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomFiveVoiceSeatData

    //保存第6个普通麦位嘉宾音频流用户信息
    private val _roomSixVoiceSeatData = MutableLiveData(MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_SIX_INDEX))
    val roomSixVoiceSeatLiveData: LiveData<MatchmakingRoomSeatData> = _roomSixVoiceSeatData

    //在线用户数据
    private val _onlineViewersLiveData = MutableLiveData<MatchmakingRoomOnlineViewers>()
    /**
     * Replaced as a whole, first by the initial viewer request and then by every viewer change
     * message.
     */
    val onlineViewersLiveData: LiveData<MatchmakingRoomOnlineViewers> = _onlineViewersLiveData

    //保存当前房间信息
    internal val _currentRoomInfo = MutableLiveData<JoinRoomInfo>()
    /**
     * The backing _currentRoomInfo is internal so code elsewhere in the module can set it; the
     * permission checks below read roomRole from it and return false while it is unset.
     */
    val currentRoomInfo: LiveData<JoinRoomInfo> = _currentRoomInfo

    //保存房间数据
    private val _roomValueLiveData = MutableLiveData(MatchmakingRoomValue())
    /**
     * Holds the fate value, throne data, apply count, mute end time and closed flag; every writer
     * copies the current value so the other fields are kept.
     */
    val roomValueLiveData: LiveData<MatchmakingRoomValue> = _roomValueLiveData

    //房间事件
    private val _eventLiveData = SingleEventLiveData<Pair<String, Any?>>()
    /**
     * Events are keyed by name: InviteUpStreamMessage, KickOutMessage and userEnter carry the
     * message or the user as the second element.
     */
    val eventLiveData: LiveData<Pair<String, Any?>> = _eventLiveData

    //保存视频流纹理View
    private val zegoTextureViews = arrayOfNulls<TextureView>(3)

    private val TAG = "MATCHMAKING_ROOM"
    /**
     * Empty means no room is joined; exitRoom clears it, and navigation, leaveRoom and
     * getMyRoomInfo check it.
     */
    internal var currentRoomId = ""

    //房间协程作用域
    private var roomScope: CoroutineScope = MainScope()


    //用户进场动画缓存
    private val userEnterAnimShowTime = mutableMapOf<String, Long>()




    //浮层界面过滤列表
    private val floatFilterPageList = arrayOf(
        MatchmakingRoomActivity::class.java.name,
        CallingActivity::class.java.name
    )

    /**
     * 进入其他房间时的兼容处理：浮窗展示中则离开房间，否则暂停拉流
     */
    fun enterOtherRoomCompatibility() {
        if (!isActive()) return
        // A collapsed room is left outright; otherwise only the stream is paused, and
        // onRoomPageResume restarts it. Nothing happens when neither room object exists.
        if (floatRoomShowing) {
            leaveRoom()
        } else {
            zegoMatchMakingRoom?.pauseStream()
        }
    }

    /**
     * Pairs with the pause in enterOtherRoomCompatibility; does nothing when no Zego room exists.
     */
    fun onRoomPageResume() {
        zegoMatchMakingRoom?.resumeStream()
    }

    /**
     * 进入房间
     */
    fun navigation(roomId: String?, context: Context?) {
       LogUtils.d(TAG, "navigationRoom: $roomId")
       // A null or empty id, or a missing context, drops the request.
       if (roomId.isNullOrEmpty() || context == null) {
           return
       }

       // Already in this room: only the room page is reopened with the same id, and the live
       // connection is kept as it is.
       if (roomId == currentRoomId) {
           TheRouter.build("https://jiuyuanwangluo.com/router/native/matchingroomactivity")
               .withString("roomId", roomId)
               .navigation(context)
           return
       }

       // Switching rooms: the old room is left first, so its server state, streams and LiveData
       // are cleared before the new room loads.
       if (currentRoomId.isNotEmpty()) {
           leaveRoom()
       }

       // The launch uses androidScope because roomScope may already have been cancelled by
       // exitRoom, and a cancelled scope would not run it.
       androidScope.launch {
           navigationRoom(roomId, context)
       }

   }

    /**
     * 正常退出房间
     */
    fun leaveRoom() {
        LogUtils.d(TAG, "leaveRoom $currentRoomId")
        if (currentRoomId.isNotEmpty()) {
            // The owner closes the whole room on the server, while anyone else only leaves it;
            // both requests pass no callback. This check must run before exitRoom, because
            // exitRoom resets the room info the role is read from.
            if (hasRoomOwnerPermission()) {
                RetrofitService.getMainApiService().liveRoomClose().enqueue(null)
            } else {
                val body = mapOf("roomId" to currentRoomId).toRequestBody()
                RetrofitService.getMainApiService().liveRoomLeave(body).enqueue(null)
            }
        }
        // 执行退出Room
        exitRoom()
    }

    /**
     * 显示悬浮房间
     */
    fun showFloatRoom() {
        LogUtils.d(TAG, "collapseRoom $currentRoomId")
        // The flag makes repeated calls register the lifecycle callback only once; from then on,
        // every page resume and pause adds or removes the float view.
        if (!floatRoomShowing) {
            floatRoomShowing = true
            App.getInstance().registerActivityLifecycleCallbacks(activityLifecycleCallback)
        }
    }

    /**
     * 关闭悬浮房间
     */
    fun closeFloatRoom() {
        // Unregisters even when nothing was registered, then removes the float view from the
        // current activity.
        App.getInstance().unregisterActivityLifecycleCallbacks(activityLifecycleCallback)
        floatRoomShowing = false
        removeFloatView()
    }

    /**
     * True while either the Zego room or the chat room object exists, so a partly torn down room
     * still counts as active.
     */
    fun isActive(): Boolean {
        return zegoMatchMakingRoom != null || rongMatchmakingRoom != null
    }
    /**
     * 是否有房间管理权限（房主、管理、红娘）
     */
    fun hasManagerPermission(): Boolean {
        // True for the manager, owner or matchmaker role; false while no room info or role is set.
        val roomRole = _currentRoomInfo.value?.roomRole ?: return false
        return MatchmakingRoomRole.hasManagement(roomRole)
                || MatchmakingRoomRole.hasOwner(roomRole)
                || MatchmakingRoomRole.hasMatchMaker(roomRole)
    }

    /**
     * 是否有房主/管理权限（房主、管理）
     */
    fun hasOwnerOrManagerPermission(): Boolean {
        // Same as hasManagerPermission without the matchmaker role.
        val roomRole = _currentRoomInfo.value?.roomRole ?: return false
        return MatchmakingRoomRole.hasManagement(roomRole)
                || MatchmakingRoomRole.hasOwner(roomRole)
    }

    /**
     * 是否有房主权限（房主）
     */
    fun hasRoomOwnerPermission(): Boolean {
        // Decides in leaveRoom whether the room is closed or only left.
        val roomRole = _currentRoomInfo.value?.roomRole ?: return false
        return MatchmakingRoomRole.hasOwner(roomRole)
    }

    /**
     * 是否有红娘权限
     */
    fun hasMatchmaker(): Boolean {
        // Matchmaker role only; false without room info.
        val roomRole = _currentRoomInfo.value?.roomRole ?: return false
        return MatchmakingRoomRole.hasMatchMaker(roomRole)
    }

    /**
     * 进入房间
     */
    internal fun enterRoom(roomId: String, rongRoomId: String, zegoRoomId: String) {
        LogUtils.d(TAG, "enterRoom $roomId, $rongRoomId, $zegoRoomId")
        // All three ids are required; if any is empty nothing is joined and roomScope stays as it
        // was, possibly cancelled.
        if (roomId.isNotEmpty() && rongRoomId.isNotEmpty() && zegoRoomId.isNotEmpty()) {
            // A new scope is needed because exitRoom cancels the previous one, and a cancelled
            // scope runs no new launches.
            roomScope = MainScope() + CoroutineName("Matchmaking$roomId")

            // 加入Zego房间
            zegoMatchMakingRoom = ZegoMatchmakingRoom(zegoRoomId, this)
            // Both room objects receive this instance, which implements the listener overrides
            // below.
            zegoMatchMakingRoom?.enter()

            // 加入融云聊天室
            rongMatchmakingRoom = RongMatchmakingRoom(rongRoomId, this)
            rongMatchmakingRoom?.enter()

            // 更新上麦申请数量
            if (hasManagerPermission()) {
                // The role is read from _currentRoomInfo, so the room info must be set before
                // enterRoom for managers to get the pending apply count.
                updateApplySeatListCount()
            }
            initOnlineViewerData(roomId)
            // A missing mute status becomes 0, which checkMuteStatus treats as not muted.
            val muteEndTime:Long = _currentRoomInfo.value?.muteStatus?.muteEndTime ?: 0L
            // The current room values are copied so that only muteEndTime changes.
            _roomValueLiveData.value?.let {
                // 更新是否可以发言
                _roomValueLiveData.value = it.copy(
                    muteEndTime = muteEndTime
                )
            }
            // 发送连接房间消息
            OkWebSocket.getInstance().sendData(
                MatchmakingRoomState("JOIN_ROOM", roomId))
        }
    }

    /**
     * 退出房间
     */
    fun exitRoom() {
        LogUtils.d(TAG, "exitRoom $currentRoomId")
        // Order matters: the float view goes first, then the texture views and the scope, so no
        // pending coroutine writes seat data or rebinds views while the rooms close.
        closeFloatRoom()
        for (i in zegoTextureViews.indices) {
            zegoTextureViews[i] = null
        }
        // Cancels every seat sync, profile fetch and follow request still pending on roomScope.
        roomScope.cancel()

        // 退出Zego房间
        zegoMatchMakingRoom?.exit()
        zegoMatchMakingRoom = null

        // 退出融云聊天室
        rongMatchmakingRoom?.exit()
        rongMatchmakingRoom = null

        // 初始化数据
        _eventLiveData.value = "" to null
        // Each LiveData is reset to a default instead of null, so observers and getSeatDataList
        // keep working with index-based empty seats.
        _currentRoomInfo.value = JoinRoomInfo()
        _onlineViewersLiveData.value = MatchmakingRoomOnlineViewers()
        _roomValueLiveData.value = MatchmakingRoomValue()

        _roomMaleGuestSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX)
        _roomFemaleGuestSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX)
        _roomMatchmakerSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX)

        _roomOneVoiceSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX)
        _roomTwoVoiceSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_TWO_INDEX)
        _roomThreeVoiceSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_THREE_INDEX)
        _roomFourVoiceSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FOUR_INDEX)
        _roomFiveVoiceSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FIVE_INDEX)
        _roomSixVoiceSeatData.value = MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_SIX_INDEX)

        // 发送离开房间消息
        OkWebSocket.getInstance().sendData(
            MatchmakingRoomState("LEAVE_ROOM", currentRoomId))
        // Cleared last because the LEAVE_ROOM message above still needs the id.
        currentRoomId = ""
    }

    /**
     * 绑定Zego的TextureView
     * @param textureViews triple<红娘  男嘉宾  女嘉宾>
     */
    fun setTextureView(textureViews: Triple<TextureView?, TextureView?, TextureView?>) {
        // Slot order matches seat indexes 0 to 2, and getSeatTextureView hands the views out by
        // that index.
        zegoTextureViews[0] = textureViews.first
        zegoTextureViews[1] = textureViews.second
        zegoTextureViews[2] = textureViews.third
        // Lets the Zego room rebind to the new views; does nothing before enterRoom.
        zegoMatchMakingRoom?.setTextureView()
    }

    /**
     * 更新麦位中的用户信息
     */
    fun updateSeatUserInfo(userId: Long) {
        // Runs on roomScope, so it does nothing after exitRoom.
        roomScope.launch {
            val updateList = mutableListOf(
                _roomMatchmakerSeatData,
                _roomFemaleGuestSeatData,
                _roomMaleGuestSeatData,
                _roomOneVoiceSeatData,
                _roomTwoVoiceSeatData,
                _roomThreeVoiceSeatData,
                _roomFourVoiceSeatData,
                _roomFiveVoiceSeatData,
                _roomSixVoiceSeatData
            )
            // Only the first seat that holds userId and whose profile fetch succeeds is updated;
            // if the fetch fails, the loop moves on to the next seat.
            for (mutableLiveData in updateList) {
                val result = checkUpdateSeatUserInfo(mutableLiveData.value, userId)
                if (result.first) {
                    mutableLiveData.value = result.second
                    return@launch
                }
            }
        }
    }

    /**
     * 添加浮动View
     */
    private fun addFloatView(activity: Activity) {
        val decorView = (activity.window.decorView as FrameLayout)
        // The id check keeps repeated resumes of the same activity from stacking float views.
        if (decorView.findViewById<View>(R.id.matchmakingFloatView) == null) {
            val matchmakingFloatView = MatchmakingFloatView(activity)
            matchmakingFloatView.id = R.id.matchmakingFloatView
            matchmakingFloatView.setRoomId(currentRoomId)
            // The pair tells whether live video was bound to the float texture; when it was not,
            // the second element gives a picture to show instead.
            updateFloatViewData(matchmakingFloatView.textureView).let {
                matchmakingFloatView.bindViewData(it.first, it.second)
            }

            // MATCH_PARENT for both width and height, so the float view covers the whole
            // decor view.
            val li = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            decorView.addView(matchmakingFloatView, li)
        }
    }
    /**
     * 移除浮动View
     */
    private fun removeFloatView(activity: Activity?=null) {
        // Falls back to the current activity when none is passed; with no current activity nothing
        // is removed.
        val act = activity ?: ActivityLifecycleManager.getInstance().currentActivity ?: return
        val decorView = act.window.decorView as FrameLayout
        decorView.findViewById<View>(R.id.matchmakingFloatView)?.let {
            decorView.removeView(it)
        }
    }
    /**
     *  刷新浮动View 数据
     */
    private fun syncFloatView() {
        // Only a collapsed room has a float view to refresh.
        if (!floatRoomShowing) {
            return
        }

        val activity: Activity = ActivityLifecycleManager.getInstance().currentActivity ?:return
        // 判断当前 Activity上是否有 浮层。有：则将textureView更新到浮层上
        val decorView = activity.window.decorView as FrameLayout
        // Rebinding runs the seat choice again, so a seat that just gained or lost a stream
        // changes what the float view shows.
        decorView.findViewById<MatchmakingFloatView>(R.id.matchmakingFloatView)?.let {
            updateFloatViewData(it.textureView).let { pair ->
                it.bindViewData(pair.first, pair.second)
            }
        }
    }
    /**
     * Zego代理： 获取麦位TextureView
     */
    override fun getSeatTextureView(index: Int): TextureView? {
        // Accepts index 0, 1 or 2; any other index returns null.
        return zegoTextureViews.getOrNull(index)
    }

    /**
     * Zego代理： 获取麦位数据
     */
    override fun getSeatDataList(): List<MatchmakingRoomSeatData> {
        // 保证麦位是有序的
        var arr =  arrayOf<MatchmakingRoomSeatData>(
            roomMatchmakerSeatLiveData.value ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX),
            roomMaleGuestSeatLiveData.value  ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX),
            roomFemaleGuestSeatLiveData.value      ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX),
            roomOneVoiceSeatLiveData.value    ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX),
            roomTwoVoiceSeatLiveData.value    ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_TWO_INDEX),
            roomThreeVoiceSeatLiveData.value  ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_THREE_INDEX),
            roomFourVoiceSeatLiveData.value   ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FOUR_INDEX),
            roomFiveVoiceSeatLiveData.value   ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FIVE_INDEX),
            roomSixVoiceSeatLiveData.value    ?: MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_SIX_INDEX),
        )
        // The array order makes each list position equal to the seat index; a null LiveData value
        // falls back to an empty seat with that index.
        return arr.asList();
    }

    /**
     * Zego代理：播放器准备就绪回调
     */
    override fun onPlayerReady(streamID: String?) {
        // Only the three video seats track readiness, since updateSeatData always marks voice
        // seats ready. The first seat whose stream id equals streamID gets textureReady, and an
        // unknown id changes nothing.
        if (streamID.isNullOrEmpty()){
            return
        }
        when {
            streamID == _roomMatchmakerSeatData.value?.streamId && !_roomMatchmakerSeatData.value?.streamId.isNullOrEmpty() -> {
                _roomMatchmakerSeatData.value?.copy(textureReady = true)?.let {
                    _roomMatchmakerSeatData.value = it
                }
            }
            streamID == _roomFemaleGuestSeatData.value?.streamId && !_roomFemaleGuestSeatData.value?.streamId.isNullOrEmpty() -> {
                _roomFemaleGuestSeatData.value?.copy(textureReady = true)?.let {
                    _roomFemaleGuestSeatData.value = it
                }
            }
            streamID == _roomMaleGuestSeatData.value?.streamId && !_roomMaleGuestSeatData.value?.streamId.isNullOrEmpty() -> {
                _roomMaleGuestSeatData.value?.copy(textureReady = true)?.let {
                    _roomMaleGuestSeatData.value = it
                }
            }
        }
    }

    /**
     * Zego代理：同步缘分值
     */
    override fun syncFateValue(fateValue: Long) {
        // LiveData.setValue must run on the main thread, so the update is posted there; nothing
        // happens if the current value is null.
        ThreadManager.getInstance().postMain {
            _roomValueLiveData.value?.copy(fateValue = fateValue)?.let {
                _roomValueLiveData.value = it
            }
        }
    }

    /**
     * Zego代理：同步宝座数据
     */
    override fun syncThroneData(data: MatchmakingThroneData) {
        // The same main-thread hop as syncFateValue, replacing only throneData.
        ThreadManager.getInstance().postMain {
            _roomValueLiveData.value?.copy(throneData = data)?.let {
                _roomValueLiveData.value = it
            }
        }
    }

    /**
     * Zego代理：同步麦位用户数据
     */
    override fun syncSeatData(index: Int, data: MatchmakingSeatSyncData?) {
        // Runs on the main-thread roomScope and stops for good once exitRoom cancels that scope.
        roomScope.launch {
            LogUtils.d(TAG, "syncSeatData $index , $data")
            // Here the order is the seat index, so index 1 is the male guest and index 2 the
            // female guest.
            val liveDatas = arrayOf(
                _roomMatchmakerSeatData,
                _roomMaleGuestSeatData,
                _roomFemaleGuestSeatData,

                _roomOneVoiceSeatData,
                _roomTwoVoiceSeatData,
                _roomThreeVoiceSeatData,
                _roomFourVoiceSeatData,
                _roomFiveVoiceSeatData,
                _roomSixVoiceSeatData,
            )
            // An index outside 0 to 8 skips the seat update, but the current user's seat and the
            // float view are still refreshed.
            if (index in liveDatas.indices) {
                liveDatas[index].let {
                    it.value = updateSeatData(index, it.value, data)
                }
            }
            // Recomputed after every seat change because the logged-in user may have joined or
            // left a seat.
            syncCurrentUserSeat()
            syncFloatView()
        }
    }


    /**
     * 更新麦位数据
     */
    private suspend fun updateSeatData(
        index: Int, oldValue: MatchmakingRoomSeatData?,
        newValue: MatchmakingSeatSyncData?
    ): MatchmakingRoomSeatData {
        // Builds a fresh seat from the sync data; only the profile and the video readiness are
        // carried over from the old value.
        val seatData = oldValue
        val oldUserId = seatData?.userId
        val userId = newValue?.userId
        val streamId = newValue?.streamId
        val visitUrl = newValue?.rtmpUrl
        val videoOpen = newValue?.videoOpen ?: false
        val audioOpen = newValue?.micOpen ?: false

        // 是否需要重新获取用户信息
        val userInfo = if (userId != null && oldUserId != null && userId == oldUserId) {
            // The same user kept the seat: the cached profile is reused, and a fetch happens only
            // if it was missing.
            seatData?.userInfo ?: let {
                val result = RetrofitService.getMainApiService().getVisitUserInfo(userId).execute()
                if (result.first) {
                    result.second?.data
                } else {
                    null
                }
            }
        } else if (userId != null) {
            // A different user took the seat: the profile is always fetched, and stays null if the
            // request fails.
            val result = RetrofitService.getMainApiService().getVisitUserInfo(userId).execute()
            if (result.first) {
                result.second?.data
            } else {
                null
            }
        } else {
            // An empty seat has no profile.
            null
        }

        // A missing role defaults to 1.
        val role = newValue?.roomRole ?: MatchmakingRoomRole.ROLE_USER
        // Video seats 0 to 2 wait for onPlayerReady unless the logged-in user holds them. For
        // example, seat 1 whose userId equals the login id is ready at once. Voice seats 3 to 8
        // are always ready.
        val textureReady = if (index in 0..2) {
            val currentLoginId = LoginInfoManager.loginId()
            if (userId != null && currentLoginId == userId) {
                true
            } else {
                // Keeps this seat's earlier readiness only while the same user and stream stay on
                // it, or false otherwise.
                if (oldUserId == userId && seatData?.streamId == streamId) {
                    seatData?.textureReady ?: false
                } else {
                    false
                }
            }
        } else {
            true
        }
        return MatchmakingRoomSeatData(index, userId, role, streamId, visitUrl, userInfo, videoOpen, audioOpen, textureReady)
    }

    /**
     * 同步当前登录用户的房间信息
     */
    private fun syncCurrentUserSeat() {
        // Works out which seat the logged-in user holds and their role, publishes a change to the
        // room info, and tells the Zego room which seat, if any, the user holds.
        roomScope.launch {
            val loginId = LoginInfoManager.loginId()
            val updateList = mutableListOf(
                _roomMatchmakerSeatData,
                _roomMaleGuestSeatData,
                _roomFemaleGuestSeatData,

                _roomOneVoiceSeatData,
                _roomTwoVoiceSeatData,
                _roomThreeVoiceSeatData,
                _roomFourVoiceSeatData,
                _roomFiveVoiceSeatData,
                _roomSixVoiceSeatData
            )
            // 当前麦位信息
            var currentSeat = -1
            // 当前用户身份
            var roomRole = -1
            // Empty seats compare as 0, so the user is found only on a seat whose userId equals
            // the login id.
            val findIndex = updateList.indexOfFirst { (it.value?.userId ?: 0L) == loginId }
            if ( findIndex >= 0) {
                // 在麦位上
                currentSeat = findIndex
                // On a seat, the role comes from the seat data and defaults to 1.
                roomRole = updateList[findIndex].value?.userRoomRole ?: MatchmakingRoomRole.ROLE_USER
            } else {
                // Off seat, the role is requested from the server; if the request fails or returns
                // no userId, roomRole stays -1.
                val info = getMyRoomInfo()
                // 不在麦位上
                if (info?.userId != null) {
                    roomRole = info.roomRole
                }
            }

            // 当前用户角色改变了，发送通知
            _currentRoomInfo.value?.let {
                // 仅在 roomRole > 0 时 有效
                if (roomRole > 0 && (it.currentSeat != currentSeat || it.roomRole != roomRole)) {
                    // The existing JoinRoomInfo is changed in place and set again so observers are
                    // notified; with roomRole -1 or no change, nothing is published.
                    it.currentSeat = currentSeat
                    it.roomRole = roomRole
                    LogUtils.d(TAG, "syncCurrentUserSeat, currentSeat:$currentSeat, roomRole:$roomRole")
                    _currentRoomInfo.value = it
                }
            }
            // Called on every sync, with -1 when the user holds no seat.
            zegoMatchMakingRoom?.updateCdnPlayState(currentSeat)
        }
    }

    /**
     * 关注房主
     */
    fun followOwner() {
        // Runs on roomScope and does nothing when no room info is set.
        roomScope.launch {
            val info = currentRoomInfo.value ?: return@launch
            val ownerId = info.owner?.userId
            // Only a positive owner id is followed.
            if (ownerId != null && ownerId > 0) {
                val result = RetrofitService.getMainApiService()
                    .userFollow(ownerId).execute()
                if (result.first) {
                    // On success the flag is changed in place and the same object is set again to
                    // notify observers; a failed request leaves it untouched.
                    info.owner?.followed = true
                    _currentRoomInfo.value = info
                }
            }
        }
    }

    /**
     * 接收消息
     */
    fun onReceiveMessage(message: Message) {
        // Messages with no content are dropped, and content types not listed below are ignored.
        val messageContent = message.content ?: return
        when (messageContent) {
            is HiLiveRoomViewerChangeMessage -> {
                processViewerChangeMessage(messageContent)
            }
            is HiLiveRoomApplyStreamTransformMessage -> {
                processApplyStreamTransformMessage(messageContent)
            }
            is MatchmakingRoomInviteUpStreamMessage -> {
                // Passed on unchanged as an event for the page to handle.
                _eventLiveData.value = "InviteUpStreamMessage" to messageContent
            }
            is MatchmakingRoomRoleSyncMessage -> {
                // 用户身份状态更新
                PromptUtils.showDebugToast("身份变更：${messageContent.roomRole}")
                // Role updates for another room are ignored.
                if (currentRoomId == messageContent.roomId) {
                    // 更新当前身份
                    _currentRoomInfo.value?.let {
                        it.roomRole = messageContent.roomRole
                        _currentRoomInfo.value = it
                    }
                }
            }
            is MatchmakingMuteSyncMessage -> {
                // event 0 mutes, event 1 unmutes and any other event is ignored. A positive
                // duration in hours stores a timed muteEndTime, zero or less means a permanent
                // mute stored as -1, and an unmute stores 0, matching the cases in
                // checkMuteStatus.
                if (messageContent.event == 0) {
                    val muteHours = messageContent.duration
                    if (muteHours > 0) {
                        rongMatchmakingRoom?.insertTipsTextMessage("您已被禁言${muteHours}小时")
                        _roomValueLiveData.value?.let {
                            _roomValueLiveData.value = it.copy(muteEndTime = messageContent.muteEndTime)
                        }
                    } else {
                        rongMatchmakingRoom?.insertTipsTextMessage("您已被永久禁言")
                        _roomValueLiveData.value?.let {
                            _roomValueLiveData.value = it.copy(muteEndTime = -1L)
                        }
                    }
                } else if (messageContent.event == 1) {
                    rongMatchmakingRoom?.insertTipsTextMessage("您已被解除禁言")
                    _roomValueLiveData.value?.let {
                        _roomValueLiveData.value = it.copy(muteEndTime = 0L)
                    }
                }
            }
            is MatchmakingKickOutMessage -> {
                // 用户被踢出房间
                if (currentRoomId == messageContent.roomId) {
                    // The event is set before leaveRoom because exitRoom replaces the event value
                    // with a blank one.
                    _eventLiveData.value = "KickOutMessage" to messageContent
                    leaveRoom()
                    PromptUtils.showToast("您已被踢出房间")
                }
            }
            is MatchmakingRoomCloseMessage -> {
                // 房主关闭房间
                _roomValueLiveData.value?.copy(roomClose = true)?.let {
                    // The room is only flagged as closed here; this method does not leave it.
                    _roomValueLiveData.value = it
                }
            }
        }
    }

    /**
     * 该用户是否被禁言
     */
    fun checkMuteStatus(): String {
        // 0 means not muted and returns an empty string, a negative value means a permanent mute,
        // and any other value is an end time in epoch milliseconds.
        val value = _roomValueLiveData.value
        val muteEndTime = value?.muteEndTime ?: 0L
        if (muteEndTime == 0L) {
            return ""
        } else if (muteEndTime < 0) {
            return "您已被永久禁言"
        } else {
            val muteEndTimeCalendar = Calendar.getInstance()
            muteEndTimeCalendar.setTimeInMillis(muteEndTime)

            //禁言结束的时分
            val hour = muteEndTimeCalendar[Calendar.HOUR_OF_DAY]
            val minute = muteEndTimeCalendar[Calendar.MINUTE]
            // Compares the day of year with now: an end at 14:05 on the same day gives the today
            // text with 14 and 5, and any other day gives the tomorrow text. Minutes are not
            // zero-padded.
            return if (muteEndTimeCalendar[Calendar.DAY_OF_YEAR] == Calendar.getInstance()[Calendar.DAY_OF_YEAR]) {
                "您已被禁言到" + hour + "时" + minute + "分"
            } else {
                "您已被禁言到明天$hour" + "时" + minute + "分"
            }
        }
    }

    /**
     * 观众进入退出消息
     */
    private fun processViewerChangeMessage(messageContent: HiLiveRoomViewerChangeMessage) {
        LogUtils.i(TAG, "onReceiveViewerChangeMessage, event:" + messageContent.getEvent() + ", " + messageContent.getViewerCount())
        // event 0 is the entry case: join messages and entry animations happen only for it, while
        // the viewer list below is rebuilt for every event.
        if (messageContent.getEvent() == 0) {
            // Join messages need the chat room id; without it they are skipped.
            val roomId = currentRoomInfo.value?.chatroomId ?: ""
            if (roomId.isNotEmpty()) {
                // 进场消息需要根据 时间间隔，截取并重新设定时间，达成消息在聊天消息顺序的显示
                var time = System.currentTimeMillis()
                var containsSelf = false
                // Each user gets a timestamp 100 ms after the previous one so the inserted join
                // messages keep their order; for example, three users get t, t+100 and t+200.
                messageContent.users?.let { usersMessage ->
                    for (user in usersMessage) {
                        // 进房动画队列
                        checkShowUserEnterAnim(user)
                        // 显示用户进场消息
                        val joinMessage = MatchmakingJoinMessage(user)
                        // Inserted into the local conversation as incoming messages through
                        // IMCenter.
                        IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.CHATROOM, roomId, "TF:1024", Message.ReceivedStatus(1), joinMessage, time, null)
                        if (user.userId == LoginInfoManager.loginId()) {
                            containsSelf = true
                        }
                        time += 100L
                    }
                }
                // The welcome message goes out once per batch, even if the batch lists the current
                // user more than once.
                if (containsSelf) {
                    // 当前用户进入房间需要展示欢迎信息
                    showUserEnterWelcomeMessage()
                }
            }
        }
        // 更新房间内人气数据
        val viewers = MatchmakingRoomOnlineViewers()
        viewers.nextCursor = ""
        viewers.count = messageContent.viewerCount
        // Each rank entry is copied field by field into a viewer; a null rank gives an empty list,
        // and the count comes from the message, not from the list size.
        viewers.content = messageContent.rank?.map {
            MatchmakingRoomOnlineViewer().apply {
                coin = it.coin
                roomRole = it.roomRole
                richLevel = it.richLevel
                charmLevel = it.charmLevel
                userId = it.userId
                nickName = it.nickName
                pic = it.pic
                inactive = it.isInactive
                onlineStatus = it.onlineStatus
                hasAuth = it.isHasAuth
                hasNameAuth = it.isHasNameAuth
                hasVip = it.isHasVip
                role = it.role
                isNewUser = it.isNewUser
            }
        } ?: ArrayList()
        _onlineViewersLiveData.value = viewers
    }

    /**
     * 上麦申请相关消息
     */
    private fun  processApplyStreamTransformMessage(messageContent:HiLiveRoomApplyStreamTransformMessage){
        LogUtils.i(TAG,"onReceiveApplyStreamTransformMessage, event:${messageContent.msgType}")
        if (messageContent.msgType == 0) {
            // Type 0 only refreshes the pending apply count.
            updateApplySeatListCount()
        } else if (messageContent.msgType == 1){
            // Type 1 shows the tip only in chat, types 2 and 3 show it in chat and as a toast, and
            // any other type shows it only as a toast; empty tips are skipped.
            val tips = messageContent.message
            if (!tips.isNullOrEmpty()) {
                rongMatchmakingRoom?.insertTipsTextMessage(tips)
            }
        }else if (messageContent.msgType == 2){
            val tips = messageContent.message
            if (!tips.isNullOrEmpty()){
                rongMatchmakingRoom?.insertTipsTextMessage(tips)
                PromptUtils.showToast(tips)
            }
        }else if (messageContent.getMsgType() == 3){
            val tips = messageContent.message
            if (!tips.isNullOrEmpty()){
                rongMatchmakingRoom?.insertTipsTextMessage(tips)
                PromptUtils.showToast(tips)
            }
        } else {
            val tips = messageContent.message
            if (!tips.isNullOrEmpty()) {
                PromptUtils.showToast(tips)
            }
        }
    }


    /**
     * 刷新房间内申请连座数
     */
    private fun updateApplySeatListCount() {
        // Uses currentRoomId at launch time; a failed request keeps the old count, and a missing
        // count becomes 0.
        roomScope.launch {
            val result = RetrofitService.getMainApiService()
                .matchmakingApplySeatList(currentRoomId, true).execute()
            if (result.first) {
                val applyCount = result.second?.data?.applyCount ?: 0
                _roomValueLiveData.value = _roomValueLiveData.value?.copy(applySeatListCount = applyCount)
            }
        }
    }

    /**
     * 获取房间红娘麦是否可用
     */
    fun hasRoomMatchmakerSeatEmpty(): Boolean {
        // A seat is free when it has no userId; these checks read the current LiveData values and
        // make no server call.
        return roomMatchmakerSeatLiveData.value?.userId == null
    }

    /**
     * 获取房间女嘉宾麦是否可用
     */
    fun hasFemaleGuestSeatEmpty(): Boolean {
        return roomFemaleGuestSeatLiveData.value?.userId == null
    }

    /**
     * 获取房间男嘉宾麦是否可用
     */
    fun hasMaleGuestSeatEmpty(): Boolean {
        return roomMaleGuestSeatLiveData.value?.userId == null
    }

    /**
     * 判断用户是否在麦位上
     */
    fun hasUserOnSeat(userid: Long?): Boolean {
        // Checks all nine seats; passing null returns true whenever any seat is empty.
        val seatIndex = getSeatDataList().indexOfFirst { it.userId == userid }
        return seatIndex != -1
    }

    /**
     * 更新seatData Pair->(是否存在userId)
     */
    private suspend fun checkUpdateSeatUserInfo(
        seatData: MatchmakingRoomSeatData?,
        updateUserId: Long
    ): Pair<Boolean, MatchmakingRoomSeatData?> {
        // Returns false with null for a null seat, another user's seat or a failed fetch;
        // otherwise returns true with a copy that carries the new profile and keeps the seat's
        // other fields.
        if (seatData == null) {
            return false to null
        }
        val userId = seatData.userId
        if (userId == null || userId != updateUserId) {
            return false to null
        }

        val result = RetrofitService.getMainApiService().getVisitUserInfo(updateUserId).execute()
        if (result.first) {
            return true to seatData.copy(userInfo = result.second?.data)
        }
        return false to null
    }

    /**
     * 初始化在线观众数据
     */
    private fun initOnlineViewerData(roomId: String){
         // Loads the first page of viewers when the room is entered; viewer change messages
         // replace the list later.
         RetrofitService.getMainApiService().matchmakingRoomViewers(roomId, "")
            .enqueue(object : RequestCallback<CallResult<MatchmakingRoomOnlineViewers>> {

                // A null body leaves the current value.
                override fun onRequestSuccess(result: CallResult<MatchmakingRoomOnlineViewers>?) {
                    result?.data?.let {
                        _onlineViewersLiveData.value = it
                    }

                }

                // A failure is ignored and the current value is kept.
                override fun onRequestFailure(result: CallResult<MatchmakingRoomOnlineViewers>?) {

                }
            })
    }

    /**
     * 检查是否展示用户进场动画
     */
    private fun checkShowUserEnterAnim(user: HiLiveRoomViewerChangeMessage.User) {
        // Only managers, owners, or users above level 5 in charm or wealth qualify.
        if (MatchmakingRoomRole.hasManagement(user.roomRole) || MatchmakingRoomRole.hasOwner(user.roomRole) ||user.charmLevel > 5 ||  user.richLevel > 5) {
            val userId = user.userId.toString()
            // 5分钟内不重复展示
            val lastEnterTIme = userEnterAnimShowTime[userId] ?: 0L
            val delta: Long = System.currentTimeMillis() - lastEnterTIme
            if (delta < 5 * 60 * 1000L) {
                return
            }
            userEnterAnimShowTime[userId] = System.currentTimeMillis()
            _eventLiveData.value = "userEnter" to user
        }
    }

    /**
     * 显示用户进入房间消息
     */
    private fun showUserEnterWelcomeMessage() {
        // 以红娘的身份发送欢迎语并@当前用户
        // 如果没有红娘，就以房主的身份发送
        var userId = _roomMatchmakerSeatData.value?.userId
        // The sender is the matchmaker seat holder, or the room owner when that seat is empty or
        // holds a non-positive id.
        if (userId == null || userId <= 0) {
            userId = currentRoomInfo.value?.owner?.userId
        }
        // No message is inserted when there is no sender or when the sender is the current user.
        if (userId != null && userId > 0 && userId != LoginInfoManager.loginId() ) {
            val currentInfo = LoginInfoManager.getInstance().currentInfoLiveData.value
            val mentionedName: String = currentInfo?.nickName ?: ""
            val targetId: String = toRongId(userId)
            val txtMsg = TextMessage.obtain("欢迎家人，一起聊天吧")
            val mentionedUserIds = mutableListOf(toRongId(LoginInfoManager.loginId()))
            // PART mention listing only the current user; the nickname goes into extra as JSON
            // under mentionedUserName, and is empty when no profile is loaded.
            txtMsg.mentionedInfo = MentionedInfo(MentionedInfo.MentionedType.PART, mentionedUserIds, null)
            val objectName = mapOf(
                          "mentionedUserName" to mentionedName
            );
            txtMsg.extra = JSONUtils.toJsonString(objectName)
            // Handed to the chat room as an incoming message from targetId.
            rongMatchmakingRoom?.insertIncomeMessage(targetId, txtMsg)
        }
    }

    /**
     * 更新FloatView数据
     */
    private fun updateFloatViewData(textureView: TextureView?): Pair<Boolean, String?> {
        // Picks one seat for the float view in this order: the male guest for a female user and
        // the female guest for anyone else, then the matchmaker, then the other guest, then the
        // first voice seat with a stream, and finally the owner. Any video seat with a stream ends
        // the search. If it plays and is ready, the float texture is bound to its slot and true
        // with null is returned; otherwise all slots are cleared and false with its picture is
        // returned.
        if (LoginInfoManager.getInstance().isFemale) {
            _roomMaleGuestSeatData.value?.let {
                if (it.streamId.isNullOrEmpty()) {
                    // return@let only leaves the let, so a seat without a stream falls through to
                    // the next candidate.
                    return@let
                }
                if (it.texturePlay && it.textureReady) {
                    // setTextureView overwrites all three slots, so the page's own views are
                    // detached while the float view holds the video.
                    setTextureView(Triple(null, textureView, null))
                    return true to null
                } else {
                    setTextureView(Triple(null, null, null))
                    return false to it.userInfo?.pic
                }
            }
        } else {
            _roomFemaleGuestSeatData.value?.let {
                if (it.streamId.isNullOrEmpty()) {
                    return@let
                }
                if (it.texturePlay && it.textureReady) {
                    setTextureView(Triple(null, null, textureView))
                    return true to null
                } else {
                    setTextureView(Triple(null, null, null))
                    return false to it.userInfo?.pic
                }
            }
        }
        _roomMatchmakerSeatData.value?.let {
            if (it.streamId.isNullOrEmpty()) {
                return@let
            }
            if (it.texturePlay && it.textureReady) {
                setTextureView(Triple(textureView, null, null))
                return true to null
            } else {
                setTextureView(Triple(null, null, null))
                return false to it.userInfo?.pic
            }
        }
        if (LoginInfoManager.getInstance().isFemale) {
            _roomFemaleGuestSeatData.value?.let {
                if (it.streamId.isNullOrEmpty()) {
                    return@let
                }
                if (it.texturePlay && it.textureReady) {
                    setTextureView(Triple(null, null, textureView))
                    return true to null
                } else {
                    setTextureView(Triple(null, null, null))
                    return false to it.userInfo?.pic
                }
            }
        } else {
            _roomMaleGuestSeatData.value?.let {
                if (it.streamId.isNullOrEmpty()) {
                    return@let
                }
                if (it.texturePlay&& it.textureReady) {
                    setTextureView(Triple(null, textureView, null))
                    return true to null
                } else {
                    setTextureView(Triple(null, null, null))
                    return false to it.userInfo?.pic
                }
            }
        }
        // No video seat qualified: every slot is cleared, then the first voice seat with a stream,
        // checked from 3 to 8, gives the picture, and the owner's picture is the last fallback.
        setTextureView(Triple(null, null, null))
        if (!_roomOneVoiceSeatData.value?.streamId.isNullOrEmpty()) {
            return false to _roomOneVoiceSeatData.value?.userInfo?.pic
        }
        if (!_roomTwoVoiceSeatData.value?.streamId.isNullOrEmpty()) {
            return false to _roomTwoVoiceSeatData.value?.userInfo?.pic
        }
        if (!_roomThreeVoiceSeatData.value?.streamId.isNullOrEmpty()) {
            return false to _roomThreeVoiceSeatData.value?.userInfo?.pic
        }
        if (!_roomFourVoiceSeatData.value?.streamId.isNullOrEmpty()) {
            return false to _roomFourVoiceSeatData.value?.userInfo?.pic
        }
        if (!_roomFiveVoiceSeatData.value?.streamId.isNullOrEmpty()) {
            return false to _roomFiveVoiceSeatData.value?.userInfo?.pic
        }
        if (!_roomSixVoiceSeatData.value?.streamId.isNullOrEmpty()) {
            return false to _roomSixVoiceSeatData.value?.userInfo?.pic
        }
        return false to _currentRoomInfo.value?.owner?.pic
    }

    /**
     * 获取当前用户在房间内的信息
     */
    private suspend fun getMyRoomInfo(): MatchmakingRoomOnlineViewer? {
        // Without a room id no request is made.
        if (currentRoomId.isEmpty()) {
            return null
        }
        val result = RetrofitService.getMainApiService()
            .matchmakingMyViewerInfo(currentRoomId).execute()
        // Returns null when the request fails or the body is missing.
        return if (result.first && result.second != null) {
            result.second?.data
        } else {
            null
        }
    }

    /**
     * activity生命周期的监听
     */
    private val activityLifecycleCallback: Application.ActivityLifecycleCallbacks = object :
        Application.ActivityLifecycleCallbacks {
        // Every resumed page outside the filter list gets the float view and every paused one
        // loses it, so only the foreground page shows it.
        override fun onActivityResumed(activity: Activity) {
            // 过滤不需要展示浮层的页面
            val pageName = activity.javaClass.name
            // The room page and the calling page never show the float view.
            if (floatFilterPageList.contains(pageName)) {
                return
            }
            addFloatView(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            val pageName = activity.javaClass.name
            if (floatFilterPageList.contains(pageName)) {
                return
            }
            removeFloatView(activity)
        }

        // The remaining lifecycle events need no action.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
}
