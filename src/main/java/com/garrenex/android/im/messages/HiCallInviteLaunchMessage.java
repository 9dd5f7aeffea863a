/*
 * Counted, persisted call-invite message carrying the inviting user, unit price, surplus time,
 * category, text and an extra string. The nested User is a Parcelable with its own JSON form,
 * stored as a nested object under "user". The class keeps its own extra field and overrides
 * getExtra and setExtra, so the base's "extra" handling in JSON and Parcel reads and writes that
 * field. Parcel writes and reads must list fields in the same order, first in this class and then
 * in User.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 发起通话邀请IM消息
 */
@MessageTag(value = "TF:CallInviteLaunchImMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HiCallInviteLaunchMessage extends BaseMessageContent {
    /**
     * This stays null unless the JSON has a "user" object, the Parcel holds one, or setUser is
     * called.
     */
    private User user;
    private int unitPrice;
    private int surplusTime;
    private String category;
    private String text;
    /**
     * Shadows the base extra; getExtra and setExtra below use this field.
     */
    private String extra;

    /**
     * Fields are filled through the base constructor's call to decodeData, and then extra is set
     * again from the same key.
     */
    public HiCallInviteLaunchMessage(byte[] data) {
        super(data);
    }

    /**
     * super(in) already calls setExtra with the first extra in the Parcel; the later read sets the
     * same field again from the second copy that writeToParcel writes.
     */
    public HiCallInviteLaunchMessage(Parcel in) {
        super(in);
        user = ParcelUtils.readFromParcel(in, User.class);
        category = ParcelUtils.readFromParcel(in);
        surplusTime = ParcelUtils.readIntFromParcel(in);
        unitPrice = ParcelUtils.readIntFromParcel(in);
        text = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        // optJSONObject returns null for a missing or non-object "user", which leaves user null.
        JSONObject jsonObjectUser = jsonObject.optJSONObject("user");
        if (jsonObjectUser != null) {
            user = new User(jsonObjectUser);
        }
        category = jsonObject.optString("category");
        // optInt and optString give 0 and an empty string for missing keys, so an absent key
        // cannot be told apart from zero or empty.
        surplusTime = jsonObject.optInt("surplusTime");
        unitPrice = jsonObject.optInt("unitPrice");
        text = jsonObject.optString("text");
        extra = jsonObject.optString("extra");
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        // user is written as its nested JSON object; putOpt skips a null user or a null string.
        jsonObject.putOpt("user", user != null ? user.encode() : null);
        jsonObject.putOpt("category", category);
        jsonObject.putOpt("surplusTime", surplusTime);
        jsonObject.putOpt("unitPrice", unitPrice);
        jsonObject.putOpt("text", text);
        jsonObject.putOpt("extra", extra);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here must match the Parcel constructor: user, category, surplusTime,
        // unitPrice, text, extra.
        ParcelUtils.writeToParcel(dest, user);
        ParcelUtils.writeToParcel(dest, category);
        ParcelUtils.writeToParcel(dest, surplusTime);
        ParcelUtils.writeToParcel(dest, unitPrice);
        ParcelUtils.writeToParcel(dest, text);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Rebuilds the message through the Parcel constructor, which reads the base fields first.
     */
    public static final Parcelable.Creator<HiCallInviteLaunchMessage> CREATOR = new Parcelable.Creator<HiCallInviteLaunchMessage>() {

        @Override
        public HiCallInviteLaunchMessage createFromParcel(Parcel source) {
            return new HiCallInviteLaunchMessage(source);
        }

        @Override
        public HiCallInviteLaunchMessage[] newArray(int size) {
            return new HiCallInviteLaunchMessage[size];
        }
    };

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Overrides the base accessor so BaseMessageContent encodes and parcels this class's extra
     * field.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The inviting user's profile as sent inside the message, built either from a Parcel or from
     * the nested JSON object.
     */
    public static class User implements Parcelable {
        private long userId;
        private String nickName;
        private String pic;
        private String sex;
        private int age;
        private String city;
        private double distance;

        public User(Parcel in) {
            userId = ParcelUtils.readLongFromParcel(in);
            nickName = ParcelUtils.readFromParcel(in);
            pic = ParcelUtils.readFromParcel(in);
            sex = ParcelUtils.readFromParcel(in);
            age = ParcelUtils.readIntFromParcel(in);
            // distance is read before city, matching writeToParcel.
            distance = ParcelUtils.readDoubleFromParcel(in);
            city = ParcelUtils.readFromParcel(in);
        }

        public User(JSONObject jsonObject) {
            userId = jsonObject.optLong("userId");
            nickName = jsonObject.optString("nickName");
            pic = jsonObject.optString("pic");
            sex = jsonObject.optString("sex");
            age = jsonObject.optInt("age");
            // optDouble gives NaN when distance is missing or not a number.
            distance = jsonObject.optDouble("distance");
            city = jsonObject.optString("city");
        }

        public JSONObject encode() {
            JSONObject jsonObject = new JSONObject();
            try {
                // userId and age are always put, since primitives box to non-null values;
                // distance is skipped when NaN, and null strings are skipped.
                jsonObject.putOpt("userId", userId);
                jsonObject.putOpt("nickName", nickName);
                jsonObject.putOpt("pic", pic);
                jsonObject.putOpt("sex", sex);
                jsonObject.putOpt("age", age);
                jsonObject.putOpt("distance", Double.isNaN(distance) ? null : distance);
                jsonObject.putOpt("city", city);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeToParcel(dest, userId);
            ParcelUtils.writeToParcel(dest, nickName);
            ParcelUtils.writeToParcel(dest, pic);
            ParcelUtils.writeToParcel(dest, sex);
            ParcelUtils.writeToParcel(dest, age);
            ParcelUtils.writeToParcel(dest, distance);
            ParcelUtils.writeToParcel(dest, city);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
