/*
 * Carries a room id for messages tagged TF:LiveRoomShare; its tag flag is 3, where the other
 * BaseMessageContent types here use 16. The single roomId field maps to the JSON key of the same
 * name. In the Parcel it follows the base class's data, so both Parcel methods must call super
 * before touching roomId.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:LiveRoomShare", flag = 3)
public class MatchmakingRoomShareMessage extends BaseMessageContent {
    private String roomId;

    public MatchmakingRoomShareMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads roomId only after super has consumed the base class's part of the Parcel, matching the
     * write order in writeToParcel.
     */
    public MatchmakingRoomShareMessage(Parcel in) {
        super(in);
        roomId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, roomId);
    }

    @Override
    public void decodeData(JSONObject jsonObj) {
        // optString gives an empty string, never null, when roomId is missing.
        roomId = jsonObj.optString("roomId");
    }

    @Override
    public void encodeData(JSONObject jsonObj) throws Exception {
        // putOpt leaves out a null roomId, and decoding then reads it back as an empty string.
        jsonObj.putOpt("roomId", roomId);
    }

    public static final Parcelable.Creator<MatchmakingRoomShareMessage> CREATOR = new Parcelable.Creator<MatchmakingRoomShareMessage>() {
        @Override
        public MatchmakingRoomShareMessage createFromParcel(Parcel in) {
            return new MatchmakingRoomShareMessage(in);
        }

        @Override
        public MatchmakingRoomShareMessage[] newArray(int size) {
            return new MatchmakingRoomShareMessage[size];
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
