/*
 * Stand-in for ZEGO Express's ZegoRemoteDeviceState: the camera or microphone state of a remote
 * stream's publisher.
 */
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, MUTE
}
