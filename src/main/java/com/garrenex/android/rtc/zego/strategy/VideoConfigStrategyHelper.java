/*
 * Chooses the video publishing preset pushed to the Zego engine through ZegoExpressWrapper, and a
 * user-defined preset, once set, wins over the network-driven built-in preset. Static state holds
 * the latest built-in choice, the user override and the listener set, and every push to the engine
 * is followed by a listener dispatch. Network updates keep refreshing the stored built-in preset
 * even while an override is active, so that preset is current when the override is cleared.
 */
package com.garrenex.android.rtc.zego.strategy;

import com.garrenex.android.framework.utils.LogUtils;
import com.garrenex.android.rtc.zego.ZegoExpressWrapper;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.HashSet;

/**
 * 推流配置什么时候使用自定义的，什么时候会根据网络情况切换内置策略的推流参数
 */
public class VideoConfigStrategyHelper {
    private static String TAG = "VideoConfigStrategyHelper";
    private static ZegoVideoConfigPreset currentBuiltinConfig = ZegoVideoConfigPreset.PRESET_720P;
    // 开发者自定义配置，如果设置了即使用该配置，且不再使用内置策略
    private static ZegoVideoConfigPreset userDefineConfig;
    /**
     * A HashSet, so adding the same listener twice registers it only once.
     */
    private static final HashSet<IVideoConfigChangedListener> listenerSet = new HashSet<>();

    /**
     * 设置自定义使用的视频推流参数，设置后将固定使用该配置
     *
     * @param videoConfig 自定义设置的视频参数
     */
    public static void setUserDefineStrategy(ZegoVideoConfigPreset videoConfig) {
        userDefineConfig = videoConfig;
        LogUtils.i(TAG, "setUserDefineStrategy config: " + videoConfig);
        ZegoVideoConfig zegoVideoConfig = getOptimizedVideoConfig(videoConfig);
        ZegoExpressWrapper.getInstance().setVideoConfig(zegoVideoConfig);
        dispatchChangedListener(true);
    }

    /**
     * 清除自定义的码率配置，将使用内置的码率配置策略
     */
    public static void clearUserDefineStrategy() {
        // Only drops the override; nothing is pushed to the engine or dispatched until a
        // useBuiltinStrategyIfUserNotDefine call follows.
        userDefineConfig = null;
        LogUtils.i(TAG, "clearUserDefineStrategy");
    }

    /**
     * 用户自定义为 360P 时采集分辨率使用 540*960
     */
    private static ZegoVideoConfig getOptimizedVideoConfig(ZegoVideoConfigPreset config) {
        ZegoVideoConfig zegoVideoConfig = new ZegoVideoConfig(config);
        // The test reads userDefineConfig, not the argument. With no override set, the outer test
        // passes but the inner one fails, so built-in presets go through unchanged; only a
        // user-defined 360P gets the 540x960 capture size.
        if (userDefineConfig != ZegoVideoConfigPreset.PRESET_720P) {
            if (userDefineConfig == ZegoVideoConfigPreset.PRESET_360P) {
                zegoVideoConfig.captureWidth = 540;
                zegoVideoConfig.captureHeight = 960;
            }

        }
        return zegoVideoConfig;
    }

    /**
     * 获取内置的码率配置策略
     * 根据网络状况应用不同的配置
     *
     * @param networkQuality 当前网络质量
     */

    private static ZegoVideoConfigPreset getBuiltinStrategy(int networkQuality) {
        ZegoVideoConfigPreset config;
        // Example: quality 2 gives 720P and quality 3 gives 360P.
        if (networkQuality <= 2) {
            config = ZegoVideoConfigPreset.PRESET_720P;
        } else {
            config = ZegoVideoConfigPreset.PRESET_360P;
        }
        return config;
    }

    /**
     * 根据网络质量决定是否使用内置推流配置策略
     *
     * @param networkQuality 当前网络质量
     */
    public static void useBuiltinStrategyIfUserNotDefine(int networkQuality) {
        ZegoVideoConfigPreset config = getBuiltinStrategy(networkQuality);
        // Stored before the override check so the no-argument overload can reapply it later.
        currentBuiltinConfig = config;
        ZegoVideoConfig zegoVideoConfig = getOptimizedVideoConfig(config);
        if (userDefineConfig == null) {
            // 开发者未设置视频参数，则使用内置的视频参数配置
            LogUtils.i(TAG, "useBuiltinStrategyIfUserNotDefine config: " + config);
            ZegoExpressWrapper.getInstance().setVideoConfig(zegoVideoConfig);
            dispatchChangedListener(false);
        }
    }

    /**
     * 未自定义时使用当前的内置推流配置
     */
    public static void useBuiltinStrategyIfUserNotDefine() {
        ZegoVideoConfig zegoVideoConfig = getOptimizedVideoConfig(currentBuiltinConfig);
        if (userDefineConfig == null) {
            // 开发者未设置视频参数，则使用内置的视频参数配置
            LogUtils.i(TAG, "useBuiltinStrategyIfUserNotDefine config: " + currentBuiltinConfig);
            ZegoExpressWrapper.getInstance().setVideoConfig(zegoVideoConfig);
            dispatchChangedListener(false);
        }
    }

    /**
     * 获取当前正在使用的视频参数，可能开发者设置的自定义视频码率配置，也可能是内置策略的视频码率配置
     */
    public static ZegoVideoConfigPreset getCurrentStrategy() {
        return userDefineConfig == null ? currentBuiltinConfig : userDefineConfig;
    }

    /**
     * 添加配置参数变化的通知侦听
     */
    public static void addChangedListener(IVideoConfigChangedListener listener) {
        listenerSet.add(listener);
    }

    /**
     * 移除配置参数变化的通知侦听
     */
    public static void removeChangedListener(IVideoConfigChangedListener listener) {
        listenerSet.remove(listener);
    }

    /**
     * Every listener receives getCurrentStrategy(), which is the override when one is set and
     * otherwise the stored built-in preset. Listeners must not add or remove listeners during the
     * callback, because the set is iterated directly.
     */
    private static void dispatchChangedListener(boolean userDefine) {
        for (IVideoConfigChangedListener listener : listenerSet) {
            listener.onVideoConfigChanged(getCurrentStrategy(), userDefine);
        }
    }

    public static void clearChangedListener() {
        listenerSet.clear();
    }
}
