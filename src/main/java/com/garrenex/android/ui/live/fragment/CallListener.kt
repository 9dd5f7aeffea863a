/*
 * Callbacks a calling screen uses for camera, microphone, dialogs, collapsing, texture switching
 * and ending the call.
 */
package com.garrenex.android.ui.live.fragment

interface CallListener {
    fun changeCamera(open: Boolean)
    fun changeMic(open:Boolean)
    fun callViewCollapse()
    fun showVipCoinReturnDescDialog()
    fun showSettingDialog()
    fun showGiftDialog()
    fun finishCall(type:Int)
    fun switchTexture()
}
