/*
 * Models the notice that intimacy is too low, carrying the required level, an int action and a
 * text. It can be filled directly through the no-argument or three-argument constructors, or read
 * from JSON or a parcel like the other messages. For parcels, the base class comes first and reads
 * follow the write order.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 亲密度不足
 */
@MessageTag(value = "TF:IntimacyLow", flag = 16)
public class HiIntimateLowMessage extends BaseMessageContent {


    /**
     * Named int values for action. action is stored as a plain int, so any other value passes
     * through unchanged; PrivateIntimacyLevelNotDialog compares it with these.
     */
    public static final int ACTION_SEND_NUMBER = 0;
    public static final int ACTION_START_CALL = 100;
    public static final int ACTION_SEND_IMAGE = 101;

    /**
     * Sets the three fields directly, so no decoding runs.
     */
    public HiIntimateLowMessage(int requireIntimateLevel, int action, String actionStr) {
        this.requireIntimateLevel = requireIntimateLevel;
        this.action = action;
        this.actionStr = actionStr;
    }

    public HiIntimateLowMessage() {
    }

    /**
     * Reads the base part, then the level, the action and the text in the order writeToParcel
     * writes them.
     */
    public HiIntimateLowMessage(Parcel in) {
        super(in);
        requireIntimateLevel = ParcelUtils.readIntFromParcel(in);
        action = ParcelUtils.readIntFromParcel(in);
        actionStr = ParcelUtils.readFromParcel(in);
    }

    public HiIntimateLowMessage(byte[] data) {
        super(data);
    }

    /**
     * 请求的亲密度等级
     */
    private int requireIntimateLevel;


    private int action;

    private String actionStr;

    @Override
    public void writeToParcel(Parcel in, int flags) {
        super.writeToParcel(in, flags);
        ParcelUtils.writeToParcel(in, requireIntimateLevel);
        ParcelUtils.writeToParcel(in, action);
        ParcelUtils.writeToParcel(in, actionStr);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        // Missing keys decode as 0 for the two ints and "" for actionStr.
        requireIntimateLevel = jsonObject.optInt("requireIntimateLevel");
        action = jsonObject.optInt("action");
        actionStr = jsonObject.optString("actionStr");
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        // Uses put rather than putOpt. With org.json, putting a null actionStr removes the key, so
        // the output has no "actionStr" and decoding yields "".
        jsonObject.put("requireIntimateLevel",requireIntimateLevel);
        jsonObject.put("action",action);
        jsonObject.put("actionStr",actionStr);
    }

    public int getRequireIntimateLevel() {
        return requireIntimateLevel;
    }

    public void setRequireIntimateLevel(int requireIntimateLevel) {
        this.requireIntimateLevel = requireIntimateLevel;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getActionStr() {
        return actionStr;
    }

    public void setActionStr(String actionStr) {
        this.actionStr = actionStr;
    }

    /**
     * Lets Android rebuild the message from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<HiIntimateLowMessage> CREATOR = new Parcelable.Creator<HiIntimateLowMessage>() {
        @Override
        public HiIntimateLowMessage createFromParcel(Parcel in) {
            return new HiIntimateLowMessage(in);
        }

        @Override
        public HiIntimateLowMessage[] newArray(int size) {
            return new HiIntimateLowMessage[size];
        }
    };
}
