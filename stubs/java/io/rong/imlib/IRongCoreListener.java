/*
 * Stand-in for RongCloud's io.rong.imlib.IRongCoreListener: hears that the cloud refused a sent
 * message.
 */
package io.rong.imlib;

import io.rong.imlib.model.BlockedMessageInfo;

public interface IRongCoreListener {
    interface MessageBlockListener {
        void onMessageBlock(BlockedMessageInfo info);
    }
}
