/*
 * Stand-in for RongCloud's io.rong.message.HistoryDividerMessage ("RC:HistoryDivider"): a local
 * divider row between older and newer messages. Chat rows show no time above it.
 */
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:HistoryDivider", flag = 0)
public class HistoryDividerMessage extends MessageContent {
    private final String content;

    public HistoryDividerMessage(byte[] data) {
        content = JsonContent.parse(data).optString("content");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
        } catch (Exception ignored) {
        }
        return JsonContent.bytes(json);
    }
}
