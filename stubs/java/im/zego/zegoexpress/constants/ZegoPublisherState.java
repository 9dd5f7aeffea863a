/*
 * Stand-in for ZEGO Express's ZegoPublisherState: the state of the local published stream.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISHING
}
