/*
 * Models a gift notice: who sent the gift, who receives it, and the gift's id, name, picture,
 * count and animation. Fields travel as JSON through decodeData and encodeData, and across Android
 * parcels through the Parcel constructor and writeToParcel. The nested User type does the same for
 * the sender and receiver and is written inside the message's own JSON and parcel. In both the
 * message and User the parcel read order must match the write order, and either user may be absent
 * from the JSON.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 礼物通知消息
 */
@MessageTag(value = "TF:GiftXxlMsg", flag = 16)
public class HiGiftFeedsMessage extends BaseMessageContent {

    /**
     * id
     */
    private String id;

    /**
     * 送礼用户
     */
    private User sendUser;

    /**
     * 礼物id
     */
    private long giftId;

    /**
     * 礼物图片
     */
    private String giftImg;

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 礼物数量
     */
    private int giftCount;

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

    public HiGiftFeedsMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads the base data, then nine fields in the order writeToParcel writes them. The two User
     * fields are rebuilt through User's CREATOR, so that type must stay Parcelable with a matching
     * write and read order.
     */
    public HiGiftFeedsMessage(Parcel in) {

        super(in);
        id = ParcelUtils.readFromParcel(in);
        sendUser = ParcelUtils.readFromParcel(in, User.class);
        giftId = ParcelUtils.readLongFromParcel(in);
        giftImg = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        giftCount = ParcelUtils.readIntFromParcel(in);
        animationFormat = ParcelUtils.readFromParcel(in);
        animationUrl = ParcelUtils.readFromParcel(in);
        toUser = ParcelUtils.readFromParcel(in, User.class);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        // sendUser is set only when the key holds a JSON object. Otherwise it keeps its earlier
        // value, which is null on a fresh instance.
        JSONObject sendJson = jsonObject.optJSONObject("sendUser");
        if (sendJson != null) {
            sendUser = new User(sendJson);
        }

        // Missing numbers decode as 0 and missing strings as "", so an omitted giftCount reads as
        // 0 and an omitted giftName reads as empty.
        giftId = jsonObject.optLong("giftId");
        giftImg = jsonObject.optString("giftImg");
        giftName = jsonObject.optString("giftName");
        giftCount = jsonObject.optInt("giftCount");
        animationFormat = jsonObject.optString("animationFormat");
        animationUrl = jsonObject.optString("animationUrl");
        // Same rule as sendUser: a missing or non-object "toUser" leaves the field unchanged.
        JSONObject userJson = jsonObject.optJSONObject("toUser");

        if (userJson != null) {
            toUser = new User(userJson);
        }
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        jsonObject.putOpt("id", id);

        // A null sender is left out of the JSON entirely, and decodeData then reads the absent key
        // back as no user.
        if (sendUser != null) {
            jsonObject.putOpt("sendUser", sendUser.encode());
        }


        // giftId and giftCount are primitives, so they are always written, including when they are
        // 0.
        jsonObject.putOpt("giftId", giftId);
        jsonObject.putOpt("giftImg", giftImg);
        jsonObject.putOpt("giftName", giftName);
        jsonObject.putOpt("giftCount", giftCount);
        jsonObject.putOpt("animationFormat", animationFormat);
        jsonObject.putOpt("animationUrl", animationUrl);
        if (toUser != null) {
            jsonObject.putOpt("toUser", toUser.encode());
        }
    }

    @Override
    public void writeToParcel(Parcel in, int flags) {
        super.writeToParcel(in, flags);
        ParcelUtils.writeToParcel(in, id);
        // The User object is written through its own writeToParcel, and the Parcel constructor
        // reads it back at this same position.
        ParcelUtils.writeToParcel(in, sendUser);
        ParcelUtils.writeToParcel(in, giftId);
        ParcelUtils.writeToParcel(in, giftImg);
        ParcelUtils.writeToParcel(in, giftName);
        ParcelUtils.writeToParcel(in, giftCount);
        ParcelUtils.writeToParcel(in, animationFormat);
        ParcelUtils.writeToParcel(in, animationUrl);
        ParcelUtils.writeToParcel(in, toUser);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public User getSendUser() {
        return sendUser;
    }

    public void setSendUser(User sendUser) {
        this.sendUser = sendUser;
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
     * Sender or receiver of the gift. Its parcel order is id, pic, nickName, unlike the User
     * nested in HiGiftMessage, so neither type can be read from the other's parcel.
     */
    public static class User implements Parcelable {


        /**
         * id
         */
        private long id;

        /**
         * pic
         */
        private String pic;

        private String nickName;

        /**
         * Reads id, pic and nickName in the same order writeToParcel uses.
         */
        public User(Parcel inParcel) {
            id = ParcelUtils.readLongFromParcel(inParcel);
            pic = ParcelUtils.readFromParcel(inParcel);
            nickName = ParcelUtils.readFromParcel(inParcel);
        }

        /**
         * Missing keys give id 0 and an empty pic and nickName.
         */
        public User(JSONObject jsonObject) {
            id = jsonObject.optLong("id");
            pic = jsonObject.optString("pic");
            nickName = jsonObject.optString("nickName");
        }

        /**
         * Builds the JSON that encodeData nests under "sendUser" and "toUser". Any exception from
         * putOpt is printed, and the object comes back with whatever keys were already set, so
         * callers never receive an exception from this method.
         */
        public JSONObject encode() {
            JSONObject obj = new JSONObject();
            try {
                obj.putOpt("id", id);
                obj.putOpt("pic", pic);
                obj.putOpt("nickName", nickName);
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
            ParcelUtils.writeToParcel(dest, pic);
            ParcelUtils.writeToParcel(dest, nickName);
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Lets Android rebuild the message from a parcel through the Parcel constructor.
     */
    public static final Creator<HiGiftFeedsMessage> CREATOR = new Creator<HiGiftFeedsMessage>() {
        @Override
        public HiGiftFeedsMessage createFromParcel(Parcel in) {
            return new HiGiftFeedsMessage(in);
        }

        @Override
        public HiGiftFeedsMessage[] newArray(int size) {
            return new HiGiftFeedsMessage[size];
        }
    };
}
