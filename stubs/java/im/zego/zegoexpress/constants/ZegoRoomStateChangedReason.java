/*
 * Stand-in for ZEGO Express's ZegoRoomStateChangedReason: why the room state changed: logging in,
 * logged in, login failed, logged out, or put out (token expired).
 */
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    LOGINING, LOGINED, LOGIN_FAILED, LOGOUT, KICK_OUT
}
