/*
 * Not a RongCloud class: what the stand-ins of CommandMessage and CommandNotificationMessage both
 * carry (a command's name and data) and how it travels.
 */
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

abstract class CommandContent extends MessageContent {
    private final String name;
    private final String data;

    CommandContent(byte[] bytes) {
        JSONObject json = JsonContent.parse(bytes);
        name = json.optString("name");
        data = json.optString("data");
        decodeBase(json);
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", name);
            json.putOpt("data", data);
            encodeBase(json);
        } catch (Exception ignored) {
        }
        return JsonContent.bytes(json);
    }
}
