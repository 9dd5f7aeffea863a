/*
 * Call push message holding a message type, a body string, a replay flag and a replay id, carried
 * as JSON and through Parcels on top of the base user info and extra. It is tagged STATUS rather
 * than ISCOUNTED or ISPERSISTED like the other messages here.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 特殊消息
 */
@MessageTag(value = "TF:CallPushMessage", flag = MessageTag.STATUS)
public class HiCallPushMessage extends BaseMessageContent {
    private String msgType;
    private String bodyStr;
    private boolean replay;
    private String replayId;
    /**
     * Fields are filled by decodeData during the base constructor's JSON parse.
     */
    public HiCallPushMessage(byte[] data) {
        super(data);
    }

    public HiCallPushMessage(Parcel in) {
        super(in);
        msgType = ParcelUtils.readFromParcel(in);
        bodyStr = ParcelUtils.readFromParcel(in);
        // The boolean travels as an int: any non-zero value reads back as true, and writeToParcel
        // writes 1 or 0.
        replay = ParcelUtils.readIntFromParcel(in) != 0;
        replayId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        msgType = jsonObject.optString("msgType");
        bodyStr = jsonObject.optString("bodyStr");
        // optBoolean yields false when replay is missing, and optString gives an empty string for
        // a missing key.
        replay = jsonObject.optBoolean("replay");
        replayId = jsonObject.optString("replayId");
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        // putOpt leaves out null strings, while replay, being a boxed boolean, is always written.
        jsonObject.putOpt("msgType", msgType);
        jsonObject.putOpt("bodyStr", bodyStr);
        jsonObject.putOpt("replay", replay);
        jsonObject.putOpt("replayId", replayId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same order as the Parcel constructor reads: msgType, bodyStr, replay, replayId.
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, bodyStr);
        ParcelUtils.writeToParcel(dest, replay ? 1 : 0);
        ParcelUtils.writeToParcel(dest, replayId);
    }

    public static final Parcelable.Creator<HiCallPushMessage> CREATOR = new Parcelable.Creator<HiCallPushMessage>() {

        @Override
        public HiCallPushMessage createFromParcel(Parcel source) {
            return new HiCallPushMessage(source);
        }

        @Override
        public HiCallPushMessage[] newArray(int size) {
            return new HiCallPushMessage[size];
        }
    };

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getBodyStr() {
        return bodyStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }
}
