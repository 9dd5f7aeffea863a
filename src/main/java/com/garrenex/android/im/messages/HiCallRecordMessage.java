/*
 * Persisted call record message holding status, call id, category, time, extra, text, inviter id
 * and a coin-balance-lack flag; it is tagged ISPERSISTED without ISCOUNTED. Its extra field
 * shadows the base one through overridden getExtra and setExtra, so the base's "extra" JSON key
 * and Parcel slot carry this field. Every field moves through JSON via decodeData and encodeData,
 * and through Parcels in one fixed order.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 通话记录IM消息
 */
@MessageTag(value = "TF:CallRecordMessage", flag = MessageTag.ISPERSISTED)
public class HiCallRecordMessage extends BaseMessageContent {
    private String status;
    private String category;
    private String callId;
    private long time;
    /**
     * Shadows the base extra; the overrides of getExtra and setExtra use it.
     */
    private String extra;
    private String text;
    private long inviterId;
    private boolean coinBalanceLack;

    /**
     * The base constructor parses the bytes and calls decodeData, then sets extra again from the
     * same "extra" key.
     */
    public HiCallRecordMessage(byte[] data) {
        super(data);
    }

    /**
     * The order after the base fields is status, callId, category, time, extra, text, inviterId,
     * coinBalanceLack, matching writeToParcel; a change on one side must also be made on the
     * other.
     */
    public HiCallRecordMessage(Parcel in) {
        super(in);
        status = ParcelUtils.readFromParcel(in);
        callId = ParcelUtils.readFromParcel(in);
        category = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readLongFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        text = ParcelUtils.readFromParcel(in);
        inviterId = ParcelUtils.readLongFromParcel(in);
        // Read as an int, where any non-zero value means true; it is written as 1 or 0.
        coinBalanceLack = ParcelUtils.readIntFromParcel(in) != 0;
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        status = jsonObject.optString("status");
        callId = jsonObject.optString("callId");
        category = jsonObject.optString("category");
        // optLong gives 0 when time or inviterId is missing, and optBoolean gives false for
        // coinBalanceLack.
        time = jsonObject.optLong("time");
        extra = jsonObject.optString("extra");
        text = jsonObject.optString("text");
        inviterId = jsonObject.optLong("inviterId");
        coinBalanceLack = jsonObject.optBoolean("coinBalanceLack");
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        // putOpt skips null strings; time, inviterId and coinBalanceLack are always written.
        jsonObject.putOpt("status", status);
        jsonObject.putOpt("callId", callId);
        jsonObject.putOpt("category", category);
        jsonObject.putOpt("time", time);
        jsonObject.putOpt("extra", extra);
        jsonObject.putOpt("text", text);
        jsonObject.putOpt("inviterId", inviterId);
        jsonObject.putOpt("coinBalanceLack", coinBalanceLack);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, callId);
        ParcelUtils.writeToParcel(dest, category);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, text);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, coinBalanceLack ? 1 : 0);
    }

    /**
     * Rebuilds a message through the Parcel constructor.
     */
    public static final Parcelable.Creator<HiCallRecordMessage> CREATOR = new Parcelable.Creator<HiCallRecordMessage>() {

        @Override
        public HiCallRecordMessage createFromParcel(Parcel source) {
            return new HiCallRecordMessage(source);
        }

        @Override
        public HiCallRecordMessage[] newArray(int size) {
            return new HiCallRecordMessage[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Overrides the base accessor so BaseMessageContent's JSON and Parcel handling use this
     * class's field.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getInviterId() {
        return inviterId;
    }

    public void setInviterId(long inviterId) {
        this.inviterId = inviterId;
    }

    public boolean isCoinBalanceLack() {
        return coinBalanceLack;
    }

    public void setCoinBalanceLack(boolean coinBalanceLack) {
        this.coinBalanceLack = coinBalanceLack;
    }
}
