/*
 * Carries an intimacy update, a current level and a current value, between the JSON payload and
 * Android parcels. decodeData and encodeData share the same two keys. The Parcel constructor reads
 * the two fields in the order writeToParcel writes them, after the base class's data.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:IntimateIncMessage", flag = 16)
public class IntimateIncMessage extends BaseMessageContent {

    private int currLevel;
    private long currIntimateVal;

    public static final Creator<IntimateIncMessage> CREATOR = new Creator<IntimateIncMessage>() {

        @Override
        public IntimateIncMessage createFromParcel(Parcel source) {
            return new IntimateIncMessage(source);
        }

        @Override
        public IntimateIncMessage[] newArray(int size) {
            return new IntimateIncMessage[size];
        }
    };

    public IntimateIncMessage(byte[] pData) {
        super(pData);
    }

    public IntimateIncMessage(Parcel pIn) {
        super(pIn);

        // The level is read before the value, the same order writeToParcel uses. The different key
        // order in decodeData does not matter, since JSON is read by name.
        this.currLevel = ParcelUtils.readIntFromParcel(pIn);
        this.currIntimateVal = ParcelUtils.readLongFromParcel(pIn);
    }

    @Override
    public void decodeData(JSONObject pData) {
        // Missing or non-numeric keys give 0 rather than throwing, so a real 0 cannot be told
        // apart from an absent value.
        this.currIntimateVal = pData.optLong("currIntimateVal");
        this.currLevel = pData.optInt("currLevel");
    }

    @Override
    public void encodeData(JSONObject pData) throws Exception {
        pData.putOpt("currIntimateVal", this.currIntimateVal);
        pData.putOpt("currLevel", this.currLevel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, this.currLevel);
        ParcelUtils.writeToParcel(dest, this.currIntimateVal);
    }

    public int getCurrLevel() {
        return currLevel;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public long getCurrIntimateVal() {
        return currIntimateVal;
    }

    public void setCurrIntimateVal(long currIntimateVal) {
        this.currIntimateVal = currIntimateVal;
    }
}
