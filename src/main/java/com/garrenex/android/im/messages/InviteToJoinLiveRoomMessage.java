/*
 * Carries an invitation to join a live room: a room id plus two optional nested objects,
 * RecommUser and MatchMaker. decodeData logs the raw payload and builds each nested object only
 * when its key holds a JSON object. encodeData writes the nested objects back through each one's
 * encode method and skips nulls. The parcel path writes roomId and then each nested Parcelable,
 * the Parcel constructor reads them in that same order, and the nested types handle their own
 * fields in a fixed order.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:InviteToJoinLiveRoom", flag = 16)
public class InviteToJoinLiveRoomMessage extends BaseMessageContent {

    private String roomId;// 房间id
    /**
     * This is null unless the payload had a "recommendUser" object or a setter assigned one. The
     * getter passes that null on to callers.
     */
    private RecommUser recommendUser;
    /**
     * This is null unless the payload had a "matchMaker" object or a setter assigned one.
     */
    private MatchMaker matchMaker;

    public static final Creator<InviteToJoinLiveRoomMessage> CREATOR = new Creator<InviteToJoinLiveRoomMessage>() {

        @Override
        public InviteToJoinLiveRoomMessage createFromParcel(Parcel source) {
            return new InviteToJoinLiveRoomMessage(source);
        }

        @Override
        public InviteToJoinLiveRoomMessage[] newArray(int size) {
            return new InviteToJoinLiveRoomMessage[size];
        }
    };


    /**
     * The raw bytes go to the base class, and no field of this class is set here.
     */
    public InviteToJoinLiveRoomMessage(byte[] pData) {
        super(pData);
    }


    /**
     * The order must mirror writeToParcel: roomId, recommendUser, matchMaker. The nested objects
     * are read by passing their class to ParcelUtils.
     */
    public InviteToJoinLiveRoomMessage(Parcel pIn) {
        super(pIn);

        this.roomId = ParcelUtils.readFromParcel(pIn);
        this.recommendUser = ParcelUtils.readFromParcel(pIn, RecommUser.class);
        this.matchMaker = ParcelUtils.readFromParcel(pIn, MatchMaker.class);
    }


    @Override
    public void decodeData(JSONObject pData) {
        // The whole payload is logged on every decode, before any field is read.
        LogUtils.d("TF:InviteToJoinLiveRoom", pData.toString());
        // optString never returns null, so roomId is non-null after decoding even when the key is
        // missing.
        this.roomId = pData.optString("roomId");

        JSONObject lRecommendUser = pData.optJSONObject("recommendUser");
        // A missing key or a non-object value leaves recommendUser unchanged, so a fresh instance
        // keeps null.
        if(lRecommendUser != null){
            this.recommendUser = new RecommUser(lRecommendUser);
        }

        JSONObject lMatchMaker = pData.optJSONObject("matchMaker");
        if(lMatchMaker != null){
            this.matchMaker = new MatchMaker(lMatchMaker);
        }

    }

    /**
     * putOpt skips a null roomId. Each nested object is written only when non-null, as the
     * JSONObject its encode method builds.
     */
    @Override
    public void encodeData(JSONObject pData) throws Exception {
        pData.putOpt("roomId", this.roomId);
        if(this.recommendUser != null){
            pData.putOpt("recommendUser", this.recommendUser.encode());
        }
        if(this.matchMaker != null){
            pData.putOpt("matchMaker", this.matchMaker.encode());
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first, then this class's three fields. The Parcel constructor must
        // read them back in exactly this order.
        super.writeToParcel(dest, flags);

        ParcelUtils.writeToParcel(dest, this.roomId);
        ParcelUtils.writeToParcel(dest, this.recommendUser);
        ParcelUtils.writeToParcel(dest, this.matchMaker);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public RecommUser getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(RecommUser recommendUser) {
        this.recommendUser = recommendUser;
    }

    public MatchMaker getMatchMaker() {
        return matchMaker;
    }

    public void setMatchMaker(MatchMaker matchMaker) {
        this.matchMaker = matchMaker;
    }

    /**
     * The recommended user shown in an invitation. The JSON constructor and encode share the keys
     * userId, nickname, pic, age and city, and the parcel methods share one field order.
     */
    public static class RecommUser implements Parcelable {

        private long userId;
        private String nickname;
        private String pic;
        private int age;
        private String city;

        public static final Creator<RecommUser> CREATOR = new Creator<RecommUser>() {

            @Override
            public RecommUser createFromParcel(Parcel source) {
                return new RecommUser(source);
            }

            @Override
            public RecommUser[] newArray(int size) {
                return new RecommUser[size];
            }
        };

        /**
         * Reads userId, nickname, pic, age, city, which is the order writeToParcel writes them.
         */
        public RecommUser(Parcel pIn) {
            this.userId = ParcelUtils.readLongFromParcel(pIn);
            this.nickname = ParcelUtils.readFromParcel(pIn);
            this.pic = ParcelUtils.readFromParcel(pIn);
            this.age = ParcelUtils.readIntFromParcel(pIn);
            this.city = ParcelUtils.readFromParcel(pIn);
        }

        /**
         * Missing keys give 0 or a non-null string, and pObj must not be null. The key here is
         * "nickname" in lower case.
         */
        public RecommUser(JSONObject pObj) {
            this.userId = pObj.optLong("userId");
            this.nickname = pObj.optString("nickname");
            this.pic = pObj.optString("pic");
            this.age = pObj.optInt("age");
            this.city = pObj.optString("city");
        }

        /**
         * Builds an object with the keys the JSON constructor reads. Any exception is printed and
         * swallowed, so the caller gets whatever was put before the failure instead of an error.
         */
        public JSONObject encode() {
            JSONObject lObj = new JSONObject();
            try {
                lObj.putOpt("userId", this.userId);
                lObj.putOpt("nickname", this.nickname);
                lObj.putOpt("pic", this.pic);
                lObj.putOpt("age", this.age);
                lObj.putOpt("city", this.city);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return lObj;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract with RecommUser(Parcel). flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            ParcelUtils.writeToParcel(dest, this.userId);
            ParcelUtils.writeToParcel(dest, this.nickname);
            ParcelUtils.writeToParcel(dest, this.pic);
            ParcelUtils.writeToParcel(dest, this.age);
            ParcelUtils.writeToParcel(dest, this.city);
        }


        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        /**
         * The accessor pair is spelled NickName, but the field and the JSON key are "nickname".
         */
        public String getNickName() {
            return nickname;
        }

        public void setNickName(String nickName) {
            this.nickname = nickName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Three strings (pic, sex, text) moved between JSON and parcels in the same way as RecommUser.
     */
    public static class MatchMaker implements Parcelable {

        private String pic;
        private String sex;
        private String text;

        public static final Creator<MatchMaker> CREATOR = new Creator<MatchMaker>() {
            @Override
            public MatchMaker createFromParcel(Parcel source) {
                return new MatchMaker(source);
            }

            @Override
            public MatchMaker[] newArray(int size) {
                return new MatchMaker[size];
            }
        };

        /**
         * Reads pic, sex, text, matching the writeToParcel order.
         */
        public MatchMaker(Parcel pIn) {
            this.pic = ParcelUtils.readFromParcel(pIn);
            this.sex = ParcelUtils.readFromParcel(pIn);
            this.text = ParcelUtils.readFromParcel(pIn);
        }

        /**
         * optString never returns null, so all three fields are non-null after this constructor.
         * pObj must not be null.
         */
        public MatchMaker(JSONObject pObj) {
            this.pic = pObj.optString("pic");
            this.sex = pObj.optString("sex");
            this.text = pObj.optString("text");

        }

        /**
         * Exceptions are handled as in RecommUser.encode: they are printed, and the object built
         * so far is returned.
         */
        public JSONObject encode() {
            JSONObject lObj = new JSONObject();
            try {
                lObj.putOpt("pic", this.pic);
                lObj.putOpt("sex", this.sex);
                lObj.putOpt("text", this.text);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return lObj;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract with MatchMaker(Parcel). flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeToParcel(dest, this.pic);
            ParcelUtils.writeToParcel(dest, this.sex);
            ParcelUtils.writeToParcel(dest, this.text);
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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
