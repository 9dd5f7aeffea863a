/*
 * Stand-in for RongCloud's io.rong.message.GIFMessage ("RC:GIFMsg"): an animated picture.
 */
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:GIFMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GIFMessage extends MediaMessageContent {
    private GIFMessage() {
    }

    public GIFMessage(byte[] data) {
        super(JsonContent.parse(data));
    }

    public static GIFMessage obtain(Uri localUri) {
        GIFMessage message = new GIFMessage();
        message.setLocalPath(localUri);
        return message;
    }

    @Override
    public byte[] encode() {
        return encodeMedia(new JSONObject());
    }
}
