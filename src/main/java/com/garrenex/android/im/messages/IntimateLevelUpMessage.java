/*
 * Carries an intimacy level-up: a new level, the current value, a description and a
 * string-to-string map under "pic". JSON decoding copies each entry of the "pic" object into a
 * HashMap, and encoding turns the map back into a JSON object. The parcel path writes newLevel,
 * pic, desc, currIntimateVal in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@MessageTag(value = "TF:IntimateUpMessage", flag = 3)
public class IntimateLevelUpMessage extends BaseMessageContent {

    private long currIntimateVal;
    private int newLevel;
    /**
     * This stays null when the payload had no "pic" object, and encodeData then omits the key.
     */
    private Map<String, String> pic;
    private String desc;

    public static final Creator<IntimateLevelUpMessage> CREATOR = new Creator<IntimateLevelUpMessage>() {

        @Override
        public IntimateLevelUpMessage createFromParcel(Parcel source) {
            return new IntimateLevelUpMessage(source);
        }

        @Override
        public IntimateLevelUpMessage[] newArray(int size) {
            return new IntimateLevelUpMessage[size];
        }
    };


    public IntimateLevelUpMessage(byte[] pData) {
        super(pData);
    }

    public IntimateLevelUpMessage(Parcel pIn) {
        super(pIn);
        // The read order must match writeToParcel exactly, because the map sits between two other
        // values.
        this.newLevel = ParcelUtils.readIntFromParcel(pIn);
        this.pic = ParcelUtils.readMapFromParcel(pIn);
        this.desc = ParcelUtils.readFromParcel(pIn);
        this.currIntimateVal = ParcelUtils.readLongFromParcel(pIn);
    }

    @Override
    public void decodeData(JSONObject pData) {
        this.newLevel = pData.optInt("newLevel");
        this.desc = pData.optString("desc");
        // optJSONObject gives null for an absent key or a non-object value, which leaves pic
        // unchanged.
        JSONObject lPic = pData.optJSONObject("pic");
        if(lPic != null) {
            this.pic = new HashMap<>();
            Iterator<String> iterator = lPic.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString turns every value into its string form. For example, {"a":"x","b":5}
                // gives a map of "a" to "x" and "b" to "5", so re-encoding writes 5 back as a
                // string.
                this.pic.put(key, lPic.optString(key));
            }
        }
        this.currIntimateVal = pData.optLong("currIntimateVal");
    }

    @Override
    public void encodeData(JSONObject pData) throws Exception {
        pData.putOpt("newLevel", this.newLevel);
        pData.putOpt("desc", this.desc);
        if(this.pic != null) {
            // The map's entries become a JSON object under "pic". A null map leaves the key out.
            pData.putOpt("pic", new JSONObject(this.pic));
        }
        pData.putOpt("currIntimateVal", this.currIntimateVal);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, this.newLevel);
        ParcelUtils.writeToParcel(dest, this.pic);
        ParcelUtils.writeToParcel(dest, this.desc);
        ParcelUtils.writeToParcel(dest, this.currIntimateVal);
    }

    public long getCurrIntimateVal() {
        return currIntimateVal;
    }

    public void setCurrIntimateVal(long currIntimateVal) {
        this.currIntimateVal = currIntimateVal;
    }

    public int getNewLevel() {
        return newLevel;
    }

    public void setNewLevel(int newLevel) {
        this.newLevel = newLevel;
    }

    public Map<String, String> getPic() {
        return pic;
    }

    public void setPic(Map<String, String> pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
