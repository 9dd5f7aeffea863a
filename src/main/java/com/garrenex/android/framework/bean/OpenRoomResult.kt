/*
 * A BaseResult that also carries an optional OpenRoomInfo payload.
 */
package com.garrenex.android.framework.bean

class OpenRoomResult : BaseResult() {

    var data: OpenRoomInfo? = null
}
