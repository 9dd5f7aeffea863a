/*
 * Stand-in for ZEGO Express's ZegoVideoConfigPreset: the capture/encode resolution presets (sizes in
 * ZegoVideoConfig).
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset {
    PRESET_360P, PRESET_540P, PRESET_720P
}
