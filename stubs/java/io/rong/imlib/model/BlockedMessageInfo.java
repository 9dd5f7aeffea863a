/*
 * Stand-in for RongCloud's io.rong.imlib.model.BlockedMessageInfo: which sent message the cloud
 * refused, with the reason as an extra JSON string.
 */
package io.rong.imlib.model;

public class BlockedMessageInfo {
    private final String blockMsgUId;
    private final String extra;

    public BlockedMessageInfo(String blockMsgUId, String extra) {
        this.blockMsgUId = blockMsgUId;
        this.extra = extra;
    }

    public String getBlockMsgUId() {
        return blockMsgUId;
    }

    public String getExtra() {
        return extra;
    }
}
