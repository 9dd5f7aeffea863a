/*
 * Opens a live room only after three checks: the user is not the current room owner, the network
 * is up, and the server's pre-enter request succeeds. enterRoom trims the accompanying room list
 * with getValidRoomList, then navigates with TheRouter, passing the room id and the list. skipRoom
 * instead hands a single RoomID to RoomRouter.
 */
package com.garrenex.android.utils

import android.content.Context
import android.net.ConnectivityManager
import com.garrenex.android.framework.bean.PreEnterRoomResult
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.TFLiveRoomActivity
import com.garrenex.android.ui.liveroom.roomrouter.RoomRouter
import com.therouter.TheRouter
import java.io.Serializable

object EnterRoomUtils {
    private var MAX_SCROLL_ITEMS = 300

    fun enterRoom(
        roomId: Long,
        roomList: List<RoomID>?,
        content: Context? = ActivityLifecycleManager.getInstance().latestActivity
    ) {
        // The default context is the latest activity; if there is none, the call does nothing.
        content ?: return
        val liveRoomInfoManager = LiveRoomInfoManager.getInstance()
        if (liveRoomInfoManager.isCurrRoomOwner()) { //是房主，不再跳房
            return
        }
        if (!isNetworkAvailable(content)) {
            PromptUtils.showToast("无网络,请检查手机网络是否连接")
            return
        }
        RetrofitService.getMainApiService().getRoomEnterPre(roomId)
            .enqueue(object : RequestCallback<PreEnterRoomResult> {
                override fun onRequestSuccess(result: PreEnterRoomResult?) {
                    if (result == null || !result.isBusinessOk()) {
                        PromptUtils.showToast("进房间出错error=" + result?.code)
                        return
                    }
                    val needSkipRoomId = JumpUtil.needSkipRoomId
                    // When the target is JumpUtil's pending jump room, entry goes ahead only if
                    // the server reports the room as live; otherwise it returns silently, with no
                    // toast.
                    if (needSkipRoomId != null && needSkipRoomId == roomId) { //不能跳不存在或未开播房
                        val room = result.room
                        if (room == null || room.live != true) {
                            return
                        }
                    }
                    val validList = getValidRoomList(roomId, roomList)
                    val intent = TheRouter.build("https://jiuyuanwangluo.com/router/native/tfliveroomactivity")
                    intent.withString(TFLiveRoomActivity.ROOM_ID, "" + roomId)
                    // The as? cast passes null instead of failing if the trimmed list is not
                    // Serializable.
                    intent.withSerializable(TFLiveRoomActivity.ROOM_LIST, validList as? Serializable)
                    intent.navigation(content)
                }

                override fun onRequestFailure(result: PreEnterRoomResult?) {
                    PromptUtils.showToast(result?.message ?: "进房访问异常")
                }
            })
    }

    /**
     * 跳转直播间
     */
    fun skipRoom(roomid: Long) {
        val activity = ActivityLifecycleManager.getInstance().latestActivity
        // The jump is blocked only while the room owner is inside TFLiveRoomActivity; from any
        // other screen the room is always started.
        if ((activity is TFLiveRoomActivity) && LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
            return
        }
        val room = RoomID()
        room.roomChannelId = roomid
        RoomRouter.startRoomAndLoadData(1, room)
    }

    fun getValidRoomList(roomId: Long, roomList: List<RoomID>?): List<RoomID>? {
        // Lists of up to MAX_SCROLL_ITEMS, and null, pass through unchanged. Take a 500-item list:
        // if the selected room sits at index 50, or is not found (index -1), the result is the
        // first 300 items. If it sits at index 420, the result is items 0 to 298 with the selected
        // room appended last, so it stays within 300 entries.
        return if ((roomList?.size ?: 0) > MAX_SCROLL_ITEMS) {
            val selectPos =
                roomList?.indexOfFirst { it.id != null && it.id == roomId } ?: -1
            if (selectPos < MAX_SCROLL_ITEMS) { //在300位之内的就取前300位
                roomList?.take(MAX_SCROLL_ITEMS)
            } else {
                val room = roomList?.get(selectPos) //把选中的房间放到最后一个位置
                val items = roomList?.take(MAX_SCROLL_ITEMS - 1)?.toMutableList()
                room?.let { items?.add(it) }
                items
            }
        } else {
            roomList
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 获取NetworkInfo对象
        val networkInfo = cm.activeNetworkInfo
        // A network that is still connecting counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }
}
