/*
 * Intercepts each captured camera texture in the Zego publish pipeline and runs it through the
 * FURenderer effect renderer when that renderer reports a successful init. It then hands the
 * resulting texture back to ZegoExpressWrapper for publishing. Every frame is forwarded either
 * way, so publishing goes on with raw frames while the effect engine is not ready.
 */
package com.garrenex.android.rtc.effect

import android.os.Handler

import com.faceunity.nama.FURenderer
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.rtc.zego.ZegoExpressWrapper

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel

class VideoProcess : IZegoCustomVideoProcessHandler() {
    private var effectIsInit = false
    private var handler: Handler? = null
    override fun onStart(channel: ZegoPublishChannel) {
        super.onStart(channel)

        LogUtils.e("VideoProcess","onStart")
    }

    override fun onStop(channel: ZegoPublishChannel) {
        super.onStop(channel)
        effectIsInit = false
        LogUtils.e("VideoProcess","onStop")
    }

    override fun onCapturedUnprocessedTextureData(
        textureID: Int,
        width: Int,
        height: Int,
        referenceTimeMillisecond: Long,
        channel: ZegoPublishChannel
    ) {
        super.onCapturedUnprocessedTextureData(textureID, width, height, referenceTimeMillisecond, channel)
        // The flag is read again on every frame rather than cached, so effects start as soon as
        // the renderer finishes initialising, even after onStop has cleared it.
        effectIsInit = FURenderer.getInstance().isInitSuccess
        var textureId=textureID
        if (effectIsInit) {
            textureId = FURenderer.getInstance().
                onDrawFrameDualInput(null,textureId, width, height)
        }
        ZegoExpressWrapper.getInstance().sendCustomVideoProcessedTextureData(textureId, width, height, referenceTimeMillisecond)
    }
}
