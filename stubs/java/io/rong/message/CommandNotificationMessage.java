/*
 * Stand-in for RongCloud's io.rong.message.CommandNotificationMessage ("RC:CmdNtf"): a stored command notification
 * (name and data).
 */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:CmdNtf", flag = MessageTag.ISPERSISTED)
public class CommandNotificationMessage extends MessageContent {
    private final String name;
    private final String data;

    public CommandNotificationMessage(byte[] bytes) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
