/*
 * Holds the two TextureViews of a call and passes play and preview requests to the
 * ZegoExpressWrapper singleton. setTextureView reports whether either view changed, so the caller
 * can decide whether to rebind playback.
 */
package com.garrenex.android.rtc.room.call

import android.view.TextureView
import com.garrenex.android.rtc.zego.ZegoExpressWrapper

/**
 * 直播间通话-播放
 */
class ZegoCallPlay {

    var smallTextureView: TextureView? = null
        private set
    var largeTextureView: TextureView? = null
        private set


    /**
     * 更新播放视图，返回true代表更新，否则未更新
     */
    fun setTextureView(smallTextureView: TextureView?, largeTextureView: TextureView?): Boolean {
        // TextureView equality is identity, so true only when another view object or null is
        // passed; both views are stored either way.
        val isNeedUpdate = this.smallTextureView != smallTextureView || this.largeTextureView != largeTextureView
        this.smallTextureView = smallTextureView
        this.largeTextureView = largeTextureView
        return isNeedUpdate
    }


    fun startPlayStream(textureView: TextureView?, playStreamId: String, roomId: String) {
        ZegoExpressWrapper.getInstance().startPlayStream(textureView, playStreamId, roomId)
    }

    fun stopPlayStream(playStreamId: String) {
        ZegoExpressWrapper.getInstance().stopPlayStream(playStreamId)
    }

    /**
     * 开始预览
     */
    fun startPreview(textureView: TextureView?) {
        ZegoExpressWrapper.getInstance().setAppOrientation(0)
        ZegoExpressWrapper.getInstance().startPreview(textureView)
    }

    /**
     * 停止预览
     */
    fun stopPreview() {
        ZegoExpressWrapper.getInstance().stopPreview()
    }
}
