/*
 * Stand-in for RongCloud's io.rong.message.ImageMessage ("RC:ImgMsg"): a picture. The local URI
 * is the sender's file, the remote URI the cloud's copy; the thumbnail URI is what a chat row
 * shows, the remote copy until a row sets another.
 */
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;
    private boolean full;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(JsonContent.parse(data));
        thumUri = getMediaUrl();
        full = JsonContent.parse(data).optBoolean("isFull");
    }

    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.setLocalPath(localUri);
        message.full = isFull;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public Uri getLocalUri() {
        return getLocalPath();
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("isFull", full);
        } catch (Exception ignored) {
        }
        return encodeMedia(json);
    }
}
