/*
 * Stand-in for ZEGO Express's ZegoPlayerConfig: which room a stream is played from, and the CDN it
 * comes through if any.
 */
package im.zego.zegoexpress.entity;

public class ZegoPlayerConfig {
    public String roomID;
    public ZegoCDNConfig cdnConfig;
}
