/*
 * Carries a text string and a numeric profit value as IM message content. decodeData and
 * encodeData convert it to and from the JSON payload, and the Parcel constructor and writeToParcel
 * convert it to and from an Android Parcel after the base-class state. obtain builds an outgoing
 * instance, and the byte[] constructor hands raw bytes to the base class. The JSON keys and the
 * parcel read order must both mirror their writers.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
@MessageTag(value = "TF:NewUserGuideTxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class NewUserGuideTextMessage extends BaseMessageContent {


    private String content;
    private Double profitValue;


    public static final Creator<NewUserGuideTextMessage> CREATOR = new Creator<NewUserGuideTextMessage>() {

        @Override
        public NewUserGuideTextMessage createFromParcel(Parcel source) {
            return new NewUserGuideTextMessage(source);
        }

        @Override
        public NewUserGuideTextMessage[] newArray(int size) {
            return new NewUserGuideTextMessage[size];
        }
    };

    public static NewUserGuideTextMessage obtain(String content, Double profitValue) {
        NewUserGuideTextMessage model = new NewUserGuideTextMessage();
        model.setContent(content);
        model.setProfitValue(profitValue);
        return model;
    }

    @Override
    public void decodeData(JSONObject data) {
        // Absent keys fall back to an empty string and 0.0, so neither field is null after
        // decoding.
        this.content = data.optString("content", "");
        this.profitValue = data.optDouble("profitValue", 0d);
    }


    @Override
    public void encodeData(JSONObject data) throws Exception {
        data.put("content", this.content);
        // A null profitValue removes the key instead of writing JSON null, so a receiver's
        // decodeData turns it into 0.0.
        data.put("profitValue", this.profitValue);
    }

    public NewUserGuideTextMessage(byte[] data) {
        super(data);
    }

    protected NewUserGuideTextMessage() {
    }

    public NewUserGuideTextMessage(Parcel parcel) {
        super(parcel);
        // Reads follow writeToParcel exactly: base-class state first, then content, then
        // profitValue.
        content = ParcelUtils.readFromParcel(parcel);
        profitValue = ParcelUtils.readDoubleFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, profitValue);
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Double getProfitValue() {
        return profitValue;
    }

    public void setProfitValue(Double profitValue) {
        this.profitValue = profitValue;
    }
}
