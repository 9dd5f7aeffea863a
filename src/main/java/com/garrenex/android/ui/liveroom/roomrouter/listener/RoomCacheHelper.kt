/*
 * Strategy that RoomRouter delegates to for room views, either cached per room or freshly created
 * per type.
 */
package com.garrenex.android.ui.liveroom.roomrouter.listener

import android.content.Context
import android.view.View
import com.garrenex.android.framework.bean.RoomID

interface RoomCacheHelper {

    fun getViewAndCache(roomData: RoomID, context: Context): View

    fun createRoomView(extensionType: Int, context: Context): View
}
