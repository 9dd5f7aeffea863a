/*
 * Stand-in for ZEGO Express's ZegoTrafficControlMinVideoBitrateMode: what traffic control does below
 * the minimum video bitrate.
 */
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlMinVideoBitrateMode {
    NO_VIDEO
}
