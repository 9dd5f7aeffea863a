/*
 * Stand-in for ZEGO Express's ZegoTrafficControlFocusOnMode: what traffic control looks at (the stand-
 * in has no network to control).
 */
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlFocusOnMode {
    ZEGO_TRAFFIC_CONTROL_FOUNS_ON_LOCAL_ONLY
}
