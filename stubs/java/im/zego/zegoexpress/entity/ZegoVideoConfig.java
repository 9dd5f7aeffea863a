/*
 * Stand-in for ZEGO Express's ZegoVideoConfig: the capture size of the local camera, made from a
 * resolution preset (portrait\n * sizes) and changeable field by field.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public class ZegoVideoConfig {
    public int captureWidth;
    public int captureHeight;

    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
        captureWidth = preset == ZegoVideoConfigPreset.PRESET_720P ? 720 : preset == ZegoVideoConfigPreset.PRESET_540P ? 540 : 360;
        captureHeight = captureWidth * 16 / 9;
    }
}
