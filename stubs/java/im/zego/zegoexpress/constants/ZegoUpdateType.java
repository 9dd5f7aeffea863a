/*
 * Stand-in for ZEGO Express's ZegoUpdateType: whether users or streams were added to or deleted from a
 * room.
 */
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
