/*
 * Stand-in for RongCloud's io.rong.message.TextMessage ("RC:TxtMsg"): a plain text message.
 */
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private String content;

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        JSONObject json = JsonContent.parse(data);
        content = json.optString("content");
        decodeBase(json);
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
            encodeBase(json);
        } catch (Exception ignored) {
        }
        return JsonContent.bytes(json);
    }
}
