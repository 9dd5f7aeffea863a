/*
 * Stand-in for ZEGO Express's ZegoPublishChannel: the publish channel; the app only publishes on the
 * main one.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
