/*
 * Installs a RoomCacheHelper into RoomRouter that hands out LiveRoomControlView instances and
 * reuses one through RoomRouter.mViewCache. Repeated init calls keep the first helper.
 */
package com.garrenex.android.ui.liveroom.roomrouter

import android.content.Context
import android.view.View
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.ui.liveroom.roomrouter.listener.RoomCacheHelper
import com.garrenex.android.ui.liveroom.views.LiveRoomControlView

object RoomRouterCacher {
    fun initRoomRouterCacheHelper() {
        if (RoomRouter.roomCacheHelper == null) {
            RoomRouter.roomCacheHelper = object : RoomCacheHelper {

                // Returns true for every type, so getViewAndCache always takes the control-view
                // branch.
                private fun isRoomControllerView(extensionType: Int): Boolean {
                    return true
                }

                override fun getViewAndCache(roomData:  RoomID, context: Context): View {

                    // Lookup order is the entry cached under this room's room_itype, then any
                    // LiveRoomControlView cached under another type, then a new view stored under
                    // this type. For example, with a view cached only under type 1, a room of type
                    // 2 gets that same view and nothing is stored for type 2.
                    var view: View? = RoomRouter.mViewCache[roomData.room_itype]
                    if (view == null) {
                        if (!isRoomControllerView(roomData.room_itype)) {

                            view = createRoomView(roomData.room_itype, context)
                            RoomRouter.mViewCache[roomData.room_itype] = view
                        } else {

                            val controlView = findRoomControlInMap(roomData.room_itype)
                            if (controlView != null) {
                                view = controlView
                            } else {

                                view =
                                    LiveRoomControlView(context)
                                RoomRouter.mViewCache[roomData.room_itype] = view
                            }
                        }
                    }
                    return view
                }

                override fun createRoomView(extensionType: Int, context: Context): View {
                    // Always builds a new view and leaves the cache untouched.
                    return LiveRoomControlView(context)
                }

                private fun findRoomControlInMap(extensionType: Int): LiveRoomControlView? {
                    // Returns the first LiveRoomControlView in map iteration order, whatever
                    // extensionType is.
                    RoomRouter.mViewCache.entries.forEach {
                        val value = it.value
                        if (value is LiveRoomControlView) {
                            return value

                        }
                    }
                    return null
                }

            }
        }
    }
}
