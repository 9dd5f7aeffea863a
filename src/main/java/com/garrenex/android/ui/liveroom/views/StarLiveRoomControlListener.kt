/*
 * Callbacks for live room camera, sharing, beauty, exit, picture and start controls.
 */
package com.garrenex.android.ui.liveroom.views

interface StarLiveRoomControlListener {

    fun onCameraConvert()

    fun onShare(type: String)

    fun onBeautySetting()

    fun onExitPage()

    fun onPicChange()

    fun onStartLive()
}
