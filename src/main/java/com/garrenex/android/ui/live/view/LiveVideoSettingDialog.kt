/*
 * Shows a full-width dialog anchored to the bottom of the screen, with options to switch camera
 * and to open effect settings. Each option closes the dialog before it calls the matching
 * LiveVideoSettingListener method, so the dialog is already dismissed when the listener runs.
 */
package com.garrenex.android.ui.live.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.garrenex.android.databinding.DialogLiveVideoSettingBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.setOnDebouncingClickListener

class LiveVideoSettingDialog(context: Context, listener: LiveVideoSettingListener) :
    BaseDialog(context) {

    private val binding = DialogLiveVideoSettingBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The widened width only takes effect once the attributes are written back to the window.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setGravity(Gravity.BOTTOM)

        binding.llSwitchCamera.setOnDebouncingClickListener {
            this.dismiss()
            listener.switchCamera()
        }

        binding.llEffect.setOnDebouncingClickListener {
            this.dismiss()
            listener.toEffectSetting()
        }
    }
}
