/*
 * Models a gift message showing a gift's id, picture, name, count, display text and animation,
 * with an optional receiver. The object is converted to and from JSON by decodeData and encodeData
 * and to and from Android parcels by the Parcel constructor and writeToParcel; CREATOR uses that
 * constructor. The nested User type encodes the receiver and is written inside both forms. In
 * every parcel path the base class comes first, and the reads must follow the write order exactly.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 礼物消息
 */
@MessageTag(value = "TF:GiftMsg", flag = 3)
public class HiGiftMessage extends BaseMessageContent {

    /**
     * giftId
     */
    private long giftId;

    /**
     * 图片url
     */
    private String giftImg;

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 送礼的个数
     */
    private int giftCount;

    /**
     * 礼物展示的文字
     */
    private String content;
    /**
     * 动画格式
     */
    private String animationFormat;
    /**
     * 动画地址
     */
    private String animationUrl;
    /**
     * 接赠送礼物的人
     */
    private User toUser;

    public HiGiftMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads the base data first, then eight fields in the order writeToParcel writes them. toUser
     * is rebuilt through User's CREATOR.
     */
    public HiGiftMessage(Parcel in) {
        super(in);
        giftId = ParcelUtils.readLongFromParcel(in);
        giftImg = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        giftCount = ParcelUtils.readIntFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        animationFormat = ParcelUtils.readFromParcel(in);
        animationUrl = ParcelUtils.readFromParcel(in);
        toUser = ParcelUtils.readFromParcel(in, User.class);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        // Missing keys decode to 0 for the numbers and "" for the strings, so an omitted giftCount
        // reads as 0 rather than failing.
        giftId = jsonObject.optLong("giftId");
        giftImg = jsonObject.optString("giftImg");
        giftName = jsonObject.optString("giftName");
        giftCount = jsonObject.optInt("giftCount");
        content = jsonObject.optString("content");
        animationFormat = jsonObject.optString("animationFormat");
        animationUrl = jsonObject.optString("animationUrl");

        // toUser is replaced only when the key holds a JSON object. Otherwise it keeps its earlier
        // value, which is null on a fresh instance.
        JSONObject userJson = jsonObject.optJSONObject("toUser");

        if (userJson != null) {
            toUser = new User(userJson);
        }

    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        // Primitive fields are always written. putOpt skips a null value, so a null string such as
        // content is left out, and decodeData reads it back as "".
        jsonObject.putOpt("giftId", giftId);
        jsonObject.putOpt("giftImg", giftImg);
        jsonObject.putOpt("giftName", giftName);
        jsonObject.putOpt("giftCount", giftCount);
        jsonObject.putOpt("content", content);
        jsonObject.putOpt("animationFormat", animationFormat);
        jsonObject.putOpt("animationUrl", animationUrl);
        // A null receiver is left out instead of written as null, which round-trips to an absent
        // user.
        if (toUser != null) {
            jsonObject.putOpt("toUser", toUser.encode());
        }
    }

    @Override
    public void writeToParcel(Parcel in, int flags) {
        // The base part is written before the message fields to match the Parcel constructor.
        super.writeToParcel(in, flags);
        ParcelUtils.writeToParcel(in, giftId);
        ParcelUtils.writeToParcel(in, giftImg);
        ParcelUtils.writeToParcel(in, giftName);
        ParcelUtils.writeToParcel(in, giftCount);
        ParcelUtils.writeToParcel(in, content);
        ParcelUtils.writeToParcel(in, animationFormat);
        ParcelUtils.writeToParcel(in, animationUrl);
        // toUser is written through User's own writeToParcel.
        ParcelUtils.writeToParcel(in, toUser);
    }

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnimationFormat() {
        return animationFormat;
    }

    public void setAnimationFormat(String animationFormat) {
        this.animationFormat = animationFormat;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    /**
     * Receiver of the gift. Its parcel and JSON order is id, nickName, pic, unlike the User in
     * HiGiftFeedsMessage, so the two types are not interchangeable in parcels.
     */
    public static class User implements Parcelable {


        /**
         * id
         */
        private long id;

        private String nickName;

        /**
         * pic
         */
        private String pic;

        /**
         * Reads id, nickName and pic in the order writeToParcel uses.
         */
        public User(Parcel inParcel) {
            id = ParcelUtils.readLongFromParcel(inParcel);
            nickName = ParcelUtils.readFromParcel(inParcel);
            pic = ParcelUtils.readFromParcel(inParcel);
        }

        /**
         * Missing keys give id 0 and an empty nickName and pic.
         */
        public User(JSONObject jsonObject) {
            id = jsonObject.optLong("id");
            nickName = jsonObject.optString("nickName");
            pic = jsonObject.optString("pic");
        }

        /**
         * Builds the object that encodeData stores under "toUser". Exceptions from putOpt are
         * printed, not thrown, and the keys set before the failure are kept.
         */
        public JSONObject encode() {
            JSONObject obj = new JSONObject();
            try {
                obj.putOpt("id", id);
                obj.putOpt("nickName", nickName);
                obj.putOpt("pic", pic);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        /**
         * Returns 0 because no special objects such as file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeToParcel(dest, id);
            ParcelUtils.writeToParcel(dest, nickName);
            ParcelUtils.writeToParcel(dest, pic);
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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
    }


    /**
     * Lets Android rebuild the message from a parcel through the Parcel constructor.
     */
    public static final Creator<HiGiftMessage> CREATOR = new Creator<HiGiftMessage>() {
        @Override
        public HiGiftMessage createFromParcel(Parcel in) {
            return new HiGiftMessage(in);
        }

        @Override
        public HiGiftMessage[] newArray(int size) {
            return new HiGiftMessage[size];
        }
    };
}
