/*
 * A singleton that forwards room, stream, camera and microphone calls to the one
 * TFVideoExpressStrategy that enableVideoExpress installs. It keeps the room id from a successful
 * login and builds stream ids as room id, a dash, then user id. The ids it plays go into a set so
 * they can be stopped later. Resolution presets change through VideoConfigStrategyHelper, and
 * leaveRoom sets 540P again.
 */
package com.garrenex.android.tfrtc

import android.view.TextureView

import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import com.garrenex.android.rtc.zego.strategy.VideoConfigStrategyHelper
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.views.MultiVideoView

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset

/**
 *  视频流管理
 */
class RoomVideoManager private constructor(){
    /**
     * Stays 0 until the first login callback fires, so any stream id built before then starts with
     * 0.
     */
    private var roomId =0L

    companion object {
        @get:JvmName("instance")
        val instance: RoomVideoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RoomVideoManager()
        }

        fun getInstance() = instance
    }

    //目前仅支持zego实现
    fun enableVideoExpress(strategy: String?=null){
        // Both a null strategy name and any other value install a Zego-backed strategy over the
        // shared wrapper.
        if (strategy =="zego"||strategy == null){
            val expressStrategy =TFZegoExpressStrategy(ZegoExpressWrapper.getInstance())
            setVideoStrategy(expressStrategy)
        }else{
            val expressStrategy =TFZegoExpressStrategy(ZegoExpressWrapper.getInstance())
            setVideoStrategy(expressStrategy)
        }
    }

    /**
     * enableVideoExpress must set this before any other method here runs, because reading an unset
     * lateinit property throws.
     */
    private lateinit var engineStrategy: TFVideoExpressStrategy

    fun enterRoom(roomId: Long,enterSucess:(()->Unit)?=null){
        // The room id is stored only inside the success callback, so a login that fails or is
        // still pending leaves the previous value in place.
        engineStrategy.loginRoom(roomId){
            this.roomId = roomId
            enterSucess?.invoke()
        }
    }

    fun leaveRoom(){
        engineStrategy.leaveRoom()
        VideoConfigStrategyHelper.setUserDefineStrategy(ZegoVideoConfigPreset.PRESET_540P)
    }

    //推流地址
    private var currPublishStreamId = ""
    fun publishStream(){
        // With roomId 123 and login id 456 this gives 123-456. Remote stream ids use the same
        // room-user form.
        currPublishStreamId ="${roomId}-${TFLoginInfoManager.loginId()}"
        engineStrategy.publishStream(roomId,currPublishStreamId)
    }

    fun stopPublishStream(){
        engineStrategy.stopPublishStream()
    }

    //拉流地址
    private val currPlayStreamIds = mutableSetOf<String>()
    fun playStream(multiVideoView: MultiVideoView?){
        val preEnterRoomResult =LiveRoomInfoManager.instance.preEnterRoomLiveData.value
        // Does nothing when the pre-enter data or its owner is null. The owner's id names the
        // stream and is passed with 0 to pick the texture view.
        preEnterRoomResult?.owner?.let {owner->
            val streamId ="$roomId-${owner.id}"
            currPlayStreamIds.add(streamId)
            LogUtils.i("ccbbcc","roomId = $roomId, streamId=$streamId, ownerid=${owner.id}, preEnterData = ${LiveRoomInfoManager.instance.preEnterRoomLiveData.value.toString()}")
            engineStrategy.playStream(roomId,streamId,multiVideoView?.getValidTextureView(0,owner.id))
        }
     }

    fun playSteamV3(view: TextureView?,roomId: String,userId:String) {
        // Takes the room id as text and leaves the stored roomId unchanged. toLong throws
        // NumberFormatException for a non-numeric roomId.
        val streamId ="$roomId-${userId}"
        currPlayStreamIds.add(streamId)
        engineStrategy.playStream(roomId.toLong(),streamId,view)

    }


    /**
     * 设置当前视频的最大分辨率
     */
    fun setLianmaiMode(flag: Boolean = true) {
        if (flag) {
            VideoConfigStrategyHelper.setUserDefineStrategy(ZegoVideoConfigPreset.PRESET_360P)
        }else {
            VideoConfigStrategyHelper.setUserDefineStrategy(ZegoVideoConfigPreset.PRESET_540P)
        }
    }

    /**
     * 根据拉流地址，直接取消拉流的声音
     */
    fun muteStreamAudio(stream: String,mute: Boolean) {
        engineStrategy.muteStreamAudio(stream,mute)
    }

    fun stopPlayStream(){
        // Stops only the ids that playStream or playSteamV3 recorded, then empties the set.
        currPlayStreamIds.forEach {
            engineStrategy.stopPlayStream(it)
        }
        currPlayStreamIds.clear()
    }

    fun stopPlayStream(streamId: String) {
        engineStrategy.stopPlayStream(streamId)
        currPlayStreamIds.remove(streamId)
    }

    fun previewCamera(multiVideoView: MultiVideoView?){
        engineStrategy.previewCamera(multiVideoView?.getValidTextureView(0, TFLoginInfoManager.loginId()))
    }

    fun stopPreviewCamera(){
        engineStrategy.stopPreviewCamera()
    }

    fun convertCamera(){
        engineStrategy.convertCamera()
    }

    fun micSwitch(){
        engineStrategy.muteMicSwitch()
    }

    fun isMicMute():Boolean{
       return engineStrategy.isMicMute()
    }

    private fun setVideoStrategy(strategy: TFVideoExpressStrategy){
        this.engineStrategy = strategy
    }

    fun release(){
        engineStrategy.release()
    }
}
