/*
 * Stand-in for ZEGO Express's ZegoViewMode: how a frame is fitted into its view.
 */
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FILL
}
