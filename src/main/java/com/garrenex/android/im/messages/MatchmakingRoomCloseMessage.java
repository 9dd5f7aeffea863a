/*
 * Carries a room id for messages tagged TF:LiveRoomClose, with BaseMessageContent supplying the
 * shared handling. roomId maps to the JSON key of the same name in decodeData and encodeData. In
 * the Parcel it follows the base class's data, so writeToParcel must call super before writing
 * roomId, and the Parcel constructor reads in the same order.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:LiveRoomClose", flag = 16)
public class MatchmakingRoomCloseMessage extends BaseMessageContent {
    private String roomId;

    public MatchmakingRoomCloseMessage(byte[] data) {
        super(data);
    }

    public MatchmakingRoomCloseMessage(Parcel in) {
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
        // A payload without roomId leaves an empty string here, not null.
        roomId = jsonObj.optString("roomId");
    }

    @Override
    public void encodeData(JSONObject jsonObj) throws Exception {
        // A null roomId is skipped by putOpt, so the encoded JSON then has no roomId key.
        jsonObj.putOpt("roomId", roomId);
    }

    public static final Parcelable.Creator<MatchmakingRoomCloseMessage> CREATOR = new Parcelable.Creator<MatchmakingRoomCloseMessage>() {
        @Override
        public MatchmakingRoomCloseMessage createFromParcel(Parcel in) {
            return new MatchmakingRoomCloseMessage(in);
        }

        @Override
        public MatchmakingRoomCloseMessage[] newArray(int size) {
            return new MatchmakingRoomCloseMessage[size];
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
