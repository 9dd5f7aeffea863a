/*
 * Callback through which the video config strategy reports the preset now in effect and whether it
 * came from a user-defined setting.
 */
package com.garrenex.android.rtc.zego.strategy;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public interface IVideoConfigChangedListener {

    /**
     * 当前使用的视频参数变化时回调
     * 注意，视频参数是否在实际代码中生效，还需要参考 useDefineConfig 值，以确认开发者自身是否有自定义
     *
     * @param videoConfig     新的视频采集分辨率等参数配置
     * @param useDefineConfig 是否使用了用户自定义的视频参数配置
     */
    void onVideoConfigChanged(ZegoVideoConfigPreset videoConfig, boolean useDefineConfig);
}
