/*
 * Stand-in for ZEGO Express's ZegoVideoMirrorMode: which of preview and published stream are mirrored.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoMirrorMode {
    BOTH_MIRROR, NO_MIRROR
}
