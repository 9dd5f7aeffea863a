/*
 * Callbacks that a room component implements so that RoomRouter can drive its loading, pausing and
 * teardown.
 */
package com.garrenex.android.ui.liveroom.roomrouter

import com.garrenex.android.framework.bean.RoomID

interface ControllerProxy {

    //获取到房间数据
    fun roomDataLoad(refresh: Boolean = false)

    //房间数据
    fun roomStartLoad(roomInfo: RoomID?)

    //房间停止加载数据
    fun roomStopLoad(roomInfo: RoomID?)

    //房间被销毁
    fun roomDestoryLoad(roomInfo: RoomID?)

    /**
     *
     * ui页面切换暂停
     */
    fun roomStop(roomInfo: RoomID?){

    }


}
