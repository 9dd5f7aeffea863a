/*
 * Wraps StageData for a multiplayer stage start, with stage state constants; onHandle only returns
 * true.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.StageData

class MultiPlayStageStartMessage: BaseRoomMessage() {
    companion object {
        const val READY = "READY"//等待开始
        const val ING = "ING"//下注中
    }

    var data: StageData? = null

    override fun onHandle(): Boolean {
        return true
    }
}
