/*
 * Stand-in for ZEGO Express's ZegoRoomState: the connection state of the room the engine is logged into.
 */
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
