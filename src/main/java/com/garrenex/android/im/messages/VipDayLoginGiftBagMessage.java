/*
 * Carries a VIP daily login gift notice made of a nickname, a date, an expiry flag and an expiry
 * day count. The four-argument constructor fills the fields directly for sending. The byte
 * constructor hands raw data to the base class, while decodeData and the Parcel constructor fill
 * the same four fields from JSON or from a Parcel. encodeData and writeToParcel are the outbound
 * counterparts.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * vip用户每日登录送礼包
 */
@MessageTag(value = "TF:VipDayLoginGiftBagMessage", flag = 16)
public class VipDayLoginGiftBagMessage extends BaseMessageContent {

    private String nickName;
    private String date;
    private boolean showExpire;
    private int expireDay;

    public VipDayLoginGiftBagMessage(String nickName, String date, boolean showExpire, int expireDay) {
        this.nickName = nickName;
        this.date = date;
        this.showExpire = showExpire;
        this.expireDay = expireDay;
    }

    public VipDayLoginGiftBagMessage(byte[] data) {
        super(data);
    }

    public VipDayLoginGiftBagMessage(Parcel in) {
        super(in);
        nickName = ParcelUtils.readFromParcel(in);
        date = ParcelUtils.readFromParcel(in);
        // The boolean travels as an int: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero value reads back as true.
        showExpire = ParcelUtils.readIntFromParcel(in) != 0;
        expireDay = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void decodeData(JSONObject data) {
        // Passes the raw JSON to LogUtils.d before any field is read.
        LogUtils.d("VipDayLoginGiftBagMessage11",data.toString());
        nickName = data.optString("nickName");
        date = data.optString("date");
        // Missing keys fall back to defaults, false for showExpire and 0 for expireDay. An absent
        // expiry therefore looks the same as an expiry that should not be shown.
        showExpire = data.optBoolean("showExpire");
        expireDay = data.optInt("expireDay");
    }

    @Override
    public void encodeData(JSONObject object) throws Exception {
        object.put("nickName", nickName);
        object.put("date", date);
        object.put("showExpire", showExpire);
        object.put("expireDay", expireDay);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first, then the four fields in the order the Parcel constructor
        // reads them back.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, date);
        ParcelUtils.writeToParcel(dest, showExpire ? 1 : 0);
        ParcelUtils.writeToParcel(dest, expireDay);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public static final Creator<VipDayLoginGiftBagMessage> CREATOR = new Creator<VipDayLoginGiftBagMessage>() {


        @Override
        public VipDayLoginGiftBagMessage createFromParcel(Parcel source) {
            return new VipDayLoginGiftBagMessage(source);
        }

        @Override
        public VipDayLoginGiftBagMessage[] newArray(int size) {
            return new VipDayLoginGiftBagMessage[size];
        }
    };

}
