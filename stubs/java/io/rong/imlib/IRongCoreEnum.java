/*
 * Stand-in for RongCloud's io.rong.imlib.IRongCoreEnum: error codes of the core client and why a
 * chat room ended.
 */
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        RC_NET_CHANNEL_INVALID, RC_NET_UNAVAILABLE
    }

    enum ChatRoomDestroyType {
        MANUAL
    }
}
