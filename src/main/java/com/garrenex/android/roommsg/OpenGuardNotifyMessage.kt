/*
 * Holds a guard-open notice with fan and anchor users plus day and reward-day counts; onHandle
 * asks the shared LiveRoomInfoManager for room info, without using the returned value, and returns
 * true.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.TFSimpleUser
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager

class OpenGuardNotifyMessage : BaseRoomMessage() {
    var data: Data? = null

    data class Data(var fans_user: TFSimpleUser? = null,
                    var anchor_user: TFSimpleUser? = null,
                    var days: Int? = null,
                    var reward_days: Int? = null)


    override fun onHandle(): Boolean {
        LiveRoomInfoManager.getInstance().getRoomInfo()
        return true
    }
}
