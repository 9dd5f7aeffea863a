/*
 * Stand-in for RongCloud's io.rong.message.MediaMessageContent: a message with a file, held at a
 * local path on the sender's side and a media URL once the cloud has stored it
 * (io.rong.imlib.ImCloud puts the file in its media folder and hands out a file URL).
 */
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;

    protected MediaMessageContent() {
    }

    protected MediaMessageContent(JSONObject json) {
        String url = json.optString("remoteUrl");
        mediaUrl = url.isEmpty() ? null : Uri.parse(url);
        decodeBase(json);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /** Writes the media URL and the base fields next to what the type adds to json. */
    protected byte[] encodeMedia(JSONObject json) {
        try {
            json.putOpt("remoteUrl", mediaUrl == null ? null : mediaUrl.toString());
            encodeBase(json);
        } catch (Exception ignored) {
        }
        return JsonContent.bytes(json);
    }
}
