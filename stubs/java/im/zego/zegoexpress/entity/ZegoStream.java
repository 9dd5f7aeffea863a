/*
 * Stand-in for ZEGO Express's ZegoStream: a stream of a room: its publisher, its ID and the extra info
 * its publisher set.
 */
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo;
}
