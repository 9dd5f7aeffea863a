/*
 * Describes a media play event with an avatar, nickname and resource entry; onHandle only returns
 * true.
 */
package com.garrenex.android.roommsg

class PlayMediaMessage : BaseRoomMessage() {

    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }

    data class Data(val resources: ResourcesData? = null,
                    val avatar_url: String? = null,
                    val nickname: String? = null)

    /**
     * Both fields are non-null, unlike the fields of Data.
     */
    data class ResourcesData(val car_amt_type: String,
                             val car_amt_url: String)

}
