/*
 * Singleton Rong IM receive listener that owns the 1v1 call room and the matchmaking room. It
 * routes each incoming message by object name to the room that handles it, and decides whether one
 * room may start while the other is in use. It also watches the current-user LiveData and tears
 * down any active call or matchmaking room once the user becomes null.
 */
package com.garrenex.android.rtc.room

import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.im.messages.HiCallPushMessage
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.room.call.Call1V1BusinessRoom
import com.garrenex.android.rtc.room.matchmaking.MatchMakingBusinessRoom

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

import kotlin.jvm.JvmStatic

/**
 * 房间
 */
class RoomManager private constructor() : RongIMClient.OnReceiveMessageWrapperListener() {
    private val call1V1BusinessRoom: Call1V1BusinessRoom
    private val matchMakingBusinessRoom: MatchMakingBusinessRoom
    /**
     * Acts only on rooms that are active, so a logout with no call and no matchmaking room does
     * nothing.
     */
    private fun userLogout() {
        if (call1V1BusinessRoom.call1v1Room != null) {
            // end reason code passed when the user has logged out
            call1V1BusinessRoom.endCall(CallBusinessType.END_1V1_USER_LOGOUT)
        }
        if (matchMakingBusinessRoom.isActive()) {
            matchMakingBusinessRoom.exitRoom()
        }
    }

    /**
     * 检查其它业务是否兼容
     */
    fun checkOtherRoomCompatibility(action: RoomActionCompatibility) = when(action){
        // Entering a 1v1 room is always allowed; the matchmaking room is first told to adjust to
        // the other room.
        RoomActionCompatibility.Enter1V1RoomAction->{
            matchMakingBusinessRoom.enterOtherRoomCompatibility()
            true
        }
        RoomActionCompatibility.MatchmakingRoomApplySeatAction->{
            // A matchmaking seat application is refused while a 1v1 call room exists.
            call1V1BusinessRoom.call1v1Room==null
        }
    }

    /**
     * 接收消息
     */
    override fun onReceived(
        msg: Message?,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        if (msg == null) {
            return false
        }
        // Call pushes reach the 1v1 room only when their content is a HiCallPushMessage; unlisted
        // object names are ignored.
        if (msg.objectName == "TF:CallPushMessage") {
            val messageContent = msg.content
            if (messageContent is HiCallPushMessage) {
                call1V1BusinessRoom.onReceive(msg, messageContent)
            }
        } else if (msg.objectName == "TF:LiveRoomViewerChange" ||
            msg.objectName == "TF:LiveRoomApplyStreamerInform" ||
            msg.objectName == "TF:LiveRoomInviteUpStreamer" ||
            msg.objectName == "TF:LiveRoomRoleSync" ||
            msg.objectName == "TF:LiveRoomMute" ||
            msg.objectName == "TF:LiveRoomKickOut" ||
            msg.objectName == "TF:LiveRoomClose"
        ) {
            matchMakingBusinessRoom.onReceiveMessage(msg)
        }
        return false
    }

    companion object {
        @Volatile
        private var holder: RoomManager? = null

        @get:JvmName("instance")
        val instance: RoomManager
            get() {
                // The volatile holder lets the unlocked check see a fully built instance, and the
                // second check inside the lock stops two threads that both saw null from creating
                // two managers.
                if (holder == null) {
                    synchronized(this) {
                        if (holder == null) {
                            holder = RoomManager()
                        }
                    }
                }
                return holder!!
            }

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun get1v1Room(): Call1V1BusinessRoom {
            return instance.call1V1BusinessRoom
        }

        @get:JvmName("matchMakingRoom")
        val matchMakingRoom: MatchMakingBusinessRoom
            get() {
                return instance.matchMakingBusinessRoom
            }

        @JvmStatic
        fun getMatchMakingRoom() = matchMakingRoom
    }

    init {
        call1V1BusinessRoom = Call1V1BusinessRoom()
        matchMakingBusinessRoom = MatchMakingBusinessRoom()
        LoginInfoManager.instance.currentInfoLiveData.observeForever { currentUserData: CurrentUserData? ->
            if (currentUserData == null) {
                userLogout()
            }
        }
    }
}
