/*
 * Carries a TFSimpleUser wrapped in RemoveAdminData and overrides no handling.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.TFSimpleUser

class RemoveAdminMessage : BaseRoomMessage() {

    var data: RemoveAdminData? = null


    data class RemoveAdminData(
        val user: TFSimpleUser?
    )
}
