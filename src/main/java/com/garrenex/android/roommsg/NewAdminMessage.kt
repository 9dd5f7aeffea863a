/*
 * Carries a TFSimpleUser wrapped in NewAdminData, with no handling override.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.TFSimpleUser

class NewAdminMessage : BaseRoomMessage() {
    var data: NewAdminData? = null


    data class NewAdminData(
        val user: TFSimpleUser?
    )
}
