/*
 * Carries the data of messages tagged TF:LiveRoomInviteUpStreamer. The fields are a room id, the
 * inviter's nickname, a flag for whether a room matchmaker exists, that matchmaker's sex string,
 * an index and a price. BaseMessageContent supplies the shared handling. This class maps the six
 * fields to JSON keys of the same names and appends them to the Parcel after the base class's
 * data, in one fixed order that both Parcel methods follow.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:LiveRoomInviteUpStreamer", flag = 16)
public class MatchmakingRoomInviteUpStreamMessage extends BaseMessageContent {
    private String roomId;
    private String inviterNickname;
    private boolean roomMatchMakerExists;
    private String roomMatchMakerSex;
    private int index;
    private int price;

    public MatchmakingRoomInviteUpStreamMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads in writeToParcel's order after the base data. The boolean travels as an int, and any
     * non-zero value reads back as true.
     */
    public MatchmakingRoomInviteUpStreamMessage(Parcel in) {
        super(in);
        roomId = ParcelUtils.readFromParcel(in);
        inviterNickname = ParcelUtils.readFromParcel(in);
        roomMatchMakerExists = ParcelUtils.readIntFromParcel(in) != 0;
        roomMatchMakerSex = ParcelUtils.readFromParcel(in);
        index = ParcelUtils.readIntFromParcel(in);
        price = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, inviterNickname);
        // ParcelUtils gets an int here, so the boolean becomes 1 or 0 to match the int read in the
        // Parcel constructor.
        ParcelUtils.writeToParcel(dest, roomMatchMakerExists ? 1 : 0);
        ParcelUtils.writeToParcel(dest, roomMatchMakerSex);
        ParcelUtils.writeToParcel(dest, index);
        ParcelUtils.writeToParcel(dest, price);
    }

    @Override
    public void decodeData(JSONObject jsonObj) {
        // The whole raw payload, including the inviter's nickname, is handed to LogUtils.d under
        // the message tag name before any field is read.
        LogUtils.d("TF:LiveRoomInviteUpStreamer", jsonObj.toString());
        roomId = jsonObj.optString("roomId");
        inviterNickname = jsonObj.optString("inviterNickname");
        // optBoolean returns false for a missing key, and index and price default to 0. As a
        // result, an index of 0 in the payload cannot be told apart from an absent one.
        roomMatchMakerExists = jsonObj.optBoolean("roomMatchMakerExists");
        roomMatchMakerSex = jsonObj.optString("roomMatchMakerSex");
        index = jsonObj.optInt("index");
        price = jsonObj.optInt("price");
    }

    @Override
    public void encodeData(JSONObject jsonObj) throws Exception {
        // Null strings are left out by putOpt, while the boolean and the two ints are always
        // written.
        jsonObj.putOpt("roomId", roomId);
        jsonObj.putOpt("inviterNickname", inviterNickname);
        jsonObj.putOpt("roomMatchMakerExists", roomMatchMakerExists);
        jsonObj.putOpt("roomMatchMakerSex", roomMatchMakerSex);
        jsonObj.putOpt("index", index);
        jsonObj.putOpt("price", price);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getInviterNickname() {
        return inviterNickname;
    }

    public void setInviterNickname(String inviterNickname) {
        this.inviterNickname = inviterNickname;
    }

    public boolean isRoomMatchMakerExists() {
        return roomMatchMakerExists;
    }

    public void setRoomMatchMakerExists(boolean roomMatchMakerExists) {
        this.roomMatchMakerExists = roomMatchMakerExists;
    }

    public String getRoomMatchMakerSex() {
        return roomMatchMakerSex;
    }

    public void setRoomMatchMakerSex(String roomMatchMakerSex) {
        this.roomMatchMakerSex = roomMatchMakerSex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public static final Parcelable.Creator<MatchmakingRoomInviteUpStreamMessage> CREATOR = new Parcelable.Creator<MatchmakingRoomInviteUpStreamMessage>() {
        @Override
        public MatchmakingRoomInviteUpStreamMessage createFromParcel(Parcel in) {
            return new MatchmakingRoomInviteUpStreamMessage(in);
        }

        @Override
        public MatchmakingRoomInviteUpStreamMessage[] newArray(int size) {
            return new MatchmakingRoomInviteUpStreamMessage[size];
        }
    };
}
