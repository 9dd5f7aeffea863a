/*
 * Callbacks for the two options of LiveVideoSettingDialog.
 */
package com.garrenex.android.ui.live.view

interface LiveVideoSettingListener {

    fun switchCamera()

    fun toEffectSetting()
}
