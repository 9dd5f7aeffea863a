/*
 * Stand-in for RongCloud's io.rong.message.ReadReceiptMessage ("RC:ReadNtf"): tells a sender that
 * the other side of a private chat has read everything up to lastMessageSendTime. Not stored.
 */
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ReadNtf", flag = 0)
public class ReadReceiptMessage extends MessageContent {
    private final long lastMessageSendTime;

    public ReadReceiptMessage(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public ReadReceiptMessage(byte[] data) {
        lastMessageSendTime = JsonContent.parse(data).optLong("lastMessageSendTime");
    }

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("lastMessageSendTime", lastMessageSendTime);
        } catch (Exception ignored) {
        }
        return JsonContent.bytes(json);
    }
}
