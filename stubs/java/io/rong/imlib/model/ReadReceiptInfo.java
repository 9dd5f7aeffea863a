/*
 * Stand-in for RongCloud's io.rong.imlib.model.ReadReceiptInfo: the group read-receipt state of a
 * sent message. Only private read receipts happen in this cloud, so no message carries one.
 */
package io.rong.imlib.model;

import java.util.List;

public class ReadReceiptInfo {
    private boolean readReceiptMessage;
    private List<String> respondUserIdList;

    public boolean isReadReceiptMessage() {
        return readReceiptMessage;
    }

    public List<String> getRespondUserIdList() {
        return respondUserIdList;
    }
}
