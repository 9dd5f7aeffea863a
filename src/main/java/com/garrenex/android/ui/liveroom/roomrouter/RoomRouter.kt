/*
 * Keeps a registry of ControllerProxy listeners grouped by an integer extension type. It
 * broadcasts room lifecycle calls to every listener of one type, or to all types on teardown. It
 * also holds a view cache keyed by room type and forwards view creation to a RoomCacheHelper. That
 * helper must be installed through RoomRouterCacher.initRoomRouterCacheHelper before
 * getViewAndCache or createRoomView is called.
 */
package com.garrenex.android.ui.liveroom.roomrouter

import android.content.Context
import android.view.View
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.ui.liveroom.roomrouter.listener.RoomCacheHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object RoomRouter {

    //所有房间router注册目录
    private var roomProxyMap = ConcurrentHashMap<Int, CopyOnWriteArrayList<ControllerProxy>>()

    //缓存好友view、像播放器等的view
    val mViewCache: ConcurrentHashMap<Int, View> = ConcurrentHashMap<Int, View>()
    var roomCacheHelper: RoomCacheHelper? = null

    /**
     * 添加到房间列表
     */
    fun addRoomRouter(extensionType: Int, proxy: ControllerProxy) {
        roomProxyMap[extensionType]?.run {
            // A proxy is stored at most once per type, though the same proxy may sit under several
            // types.
            if (!this.contains(proxy)) add(proxy)
        } ?: run {
            roomProxyMap[extensionType] =
                CopyOnWriteArrayList(mutableListOf<ControllerProxy>().apply { add(proxy) })
        }
    }

    /**
     * 移除房间列表
     */
    fun removeRoomRouter(extensionType: Int, proxy: ControllerProxy) {
        roomProxyMap[extensionType]?.remove(proxy)
    }

    fun removeAllRoomRouter() {
        for (user in roomProxyMap) {
            user.value.clear()
        }
        roomProxyMap.clear()
    }

    /**
     * 开启房间并加载数据
     */
    fun startRoomAndLoadData(extensionType: Int, roomId: RoomID?) {
        val list = roomProxyMap[extensionType]
        // Every proxy gets roomStartLoad before any proxy gets roomDataLoad, so each data load can
        // rely on all peers having seen the room id; with proxies A and B the order is A start, B
        // start, A load, B load.
        list?.run {
            for (user in this) {
                user.roomStartLoad(roomId)
            }
        }
        list?.run {
            for (user in this) {
                user.roomDataLoad()
            }
        }
    }

    /**
     * 刷新房间数据
     */
    fun startRoomRefreshLoad(extensionType: Int) {
        roomProxyMap[extensionType]?.run { for (user in this) user.roomDataLoad(true) }
    }

    /**
     * 当前房间停止加载数据
     */
    fun stopRoomLoad(extensionType: Int) {
        roomProxyMap[extensionType]?.run { for (user in this) user.roomStopLoad(null) }
    }

    /**
     * 进入房间停止页面销毁，还是保留着
     */
    fun pauseRoom(extensionType: Int){
        roomProxyMap[extensionType]?.run {
            for (user in this) {
                user.roomStop(null)
            }
        }
    }

    /**
     * 销毁房间
     */
    fun destoryRoomLoad(extensionType: Int) {
        // Each proxy is stopped and then destroyed before the next one is visited; an exception
        // here ends the loop and reaches the caller.
        roomProxyMap[extensionType]?.run {
            for (user in this) {
                user.roomStopLoad(null)
                user.roomDestoryLoad(null)
            }
        }
    }

    /**
     * 销毁所有房间
     */
    fun destoryAllRoom() {
        for (user in roomProxyMap) {
            user.value.run {
                for (user in this) {
                    // Failures are logged per proxy, so one failing proxy does not keep later ones
                    // from being torn down.
                    try {
                        user.roomStopLoad(null)
                        user.roomDestoryLoad(null)
                    } catch (e: Exception) {
                        LogUtils.e("RoomRouter", "destoryAllRoom proxy error: ${e.message}")
                    }
                }
            }
        }
        // Cached views and the registry are cleared only after every proxy has been notified.
        mViewCache.clear()
        removeAllRoomRouter()
    }

    /**
     * 创建房间头
     */
    fun getViewAndCache(roomData:  RoomID, context: Context): View {
        // Throws NullPointerException when no helper is installed.
        return roomCacheHelper?.getViewAndCache(roomData, context)!!
    }

    fun createRoomView(extensionType: Int, context: Context): View {
        return roomCacheHelper?.createRoomView(extensionType, context)!!
    }
}
