/*
 * Lets the user tune the FaceUnity beauty effects before a video call: the camera preview fills the
 * TextureView and the beauty panel opens over it, saving its settings when it closes. The back image
 * closes the screen and stops the preview.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import com.garrenex.android.databinding.ActivityEffectSettingBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import com.garrenex.android.ui.liveroom.dialog.FUBeautyConfigDialog

class EffectSettingActivity : BaseActivity<ActivityEffectSettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.imageBack.setOnDebouncingClickListener { finish() }
        if (ZegoExpressWrapper.getInstance().checkInit()) {
            ZegoExpressWrapper.getInstance().startPreview(binding.textureView)
        }
        FUBeautyConfigDialog().show(supportFragmentManager, "FUBeautyConfigDialog")
    }

    override fun onDestroy() {
        ZegoExpressWrapper.getInstance().stopPreview()
        super.onDestroy()
    }
}
