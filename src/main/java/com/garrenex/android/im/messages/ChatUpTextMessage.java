/*
 * Counted, persisted chat-up text message that carries a text content and a chat-up id on top of
 * the base user info and extra.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * The tag string identifies this type on the wire; ISCOUNTED and ISPERSISTED mark it for the
 * unread count and for local storage.
 */
@MessageTag(value = "TF:ChatUpTxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatUpTextMessage extends BaseMessageContent {
    private String content;
    private String chatUpId;

    public ChatUpTextMessage(byte[] data) {
        super(data);
    }

    public ChatUpTextMessage(Parcel in) {
        super(in);
        // These are read after the base fields, in the order writeToParcel writes them: content,
        // then chatUpId.
        content = ParcelUtils.readFromParcel(in);
        chatUpId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        // Missing keys become empty strings rather than null.
        content = jsonObject.optString("content", "");
        chatUpId = jsonObject.optString("chatUpId", "");
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        // put with a null value removes the key, so unset fields are left out of the JSON.
        jsonObject.put("content", content);
        jsonObject.put("chatUpId", chatUpId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, chatUpId);
    }

    public static final Parcelable.Creator<ChatUpTextMessage> CREATOR = new Parcelable.Creator<ChatUpTextMessage>() {

        @Override
        public ChatUpTextMessage createFromParcel(Parcel source) {
            return new ChatUpTextMessage(source);
        }

        @Override
        public ChatUpTextMessage[] newArray(int size) {
            return new ChatUpTextMessage[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getChatUpId() {
        return chatUpId;
    }

    public void setChatUpId(String chatUpId) {
        this.chatUpId = chatUpId;
    }
}
