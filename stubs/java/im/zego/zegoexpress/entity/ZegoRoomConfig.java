/*
 * Stand-in for ZEGO Express's ZegoRoomConfig: room login options: whether user joins/leaves are
 * reported, and the token.
 */
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
    public String token;
}
