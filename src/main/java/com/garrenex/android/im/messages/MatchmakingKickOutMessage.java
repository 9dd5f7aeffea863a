/*
 * Carries a room id for messages tagged TF:LiveRoomKickOut, with BaseMessageContent supplying the
 * shared handling. This class adds only roomId, both to the JSON hooks and to the Parcel. In the
 * Parcel, roomId sits after the base class's data: writeToParcel calls super first, and the Parcel
 * constructor reads in the same order.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:LiveRoomKickOut", flag = 16)
public class MatchmakingKickOutMessage extends BaseMessageContent {
    private String roomId;

    public MatchmakingKickOutMessage(byte[] data) {
        super(data);
    }

    public MatchmakingKickOutMessage(Parcel in) {
        super(in);
        roomId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, roomId);
    }

    /**
     * optString yields an empty string, never null, when the payload has no roomId key.
     */
    @Override
    public void decodeData(JSONObject jsonObj) {
        roomId = jsonObj.optString("roomId");
    }

    @Override
    public void encodeData(JSONObject jsonObj) throws Exception {
        // putOpt skips a null roomId, so the key is absent from the JSON rather than written as
        // null.
        jsonObj.putOpt("roomId", roomId);
    }

    public static final Parcelable.Creator<MatchmakingKickOutMessage> CREATOR = new Parcelable.Creator<MatchmakingKickOutMessage>() {
        @Override
        public MatchmakingKickOutMessage createFromParcel(Parcel in) {
            return new MatchmakingKickOutMessage(in);
        }

        @Override
        public MatchmakingKickOutMessage[] newArray(int size) {
            return new MatchmakingKickOutMessage[size];
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
