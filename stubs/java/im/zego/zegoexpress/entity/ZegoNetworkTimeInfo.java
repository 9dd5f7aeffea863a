/*
 * Stand-in for ZEGO Express's ZegoNetworkTimeInfo: the network-synchronised time; here the machine's
 * clock, in milliseconds.
 */
package im.zego.zegoexpress.entity;

public class ZegoNetworkTimeInfo {
    public long timestamp;
}
