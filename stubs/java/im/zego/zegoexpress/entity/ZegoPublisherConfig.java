/*
 * Stand-in for ZEGO Express's ZegoPublisherConfig: which room the local stream is published into.
 */
package im.zego.zegoexpress.entity;

public class ZegoPublisherConfig {
    public String roomID;
}
