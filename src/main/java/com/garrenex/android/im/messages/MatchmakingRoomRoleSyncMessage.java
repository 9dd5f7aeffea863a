/*
 * Carries a room role update for messages tagged TF:LiveRoomRoleSync: an event code, the room id
 * and a roomRole value. BaseMessageContent supplies the shared handling. This class maps its three
 * fields to JSON keys of the same names and appends them to the Parcel after the base class's
 * data.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:LiveRoomRoleSync", flag = 16)
public class MatchmakingRoomRoleSyncMessage extends BaseMessageContent {
    private int event;
    private String roomId;
    private int roomRole;

    public MatchmakingRoomRoleSyncMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads event, roomId and roomRole in the order writeToParcel writes them after super. Both
     * event and roomRole are ints, so reordering them on one side would not fail but would
     * silently swap their values.
     */
    public MatchmakingRoomRoleSyncMessage(Parcel in) {
        super(in);
        event = ParcelUtils.readIntFromParcel(in);
        roomId = ParcelUtils.readFromParcel(in);
        roomRole = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, event);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, roomRole);
    }

    @Override
    public void decodeData(JSONObject jsonObj) {
        // A missing event or roomRole reads as 0, and a missing roomId as an empty string.
        event = jsonObj.optInt("event");
        roomId = jsonObj.optString("roomId");
        roomRole = jsonObj.optInt("roomRole");
    }

    @Override
    public void encodeData(JSONObject jsonObj) throws Exception {
        // roomId is dropped from the JSON when null, while event and roomRole are always present.
        jsonObj.putOpt("event", event);
        jsonObj.putOpt("roomId", roomId);
        jsonObj.putOpt("roomRole", roomRole);
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public static final Parcelable.Creator<MatchmakingRoomRoleSyncMessage> CREATOR = new Parcelable.Creator<MatchmakingRoomRoleSyncMessage>() {
        @Override
        public MatchmakingRoomRoleSyncMessage createFromParcel(Parcel in) {
            return new MatchmakingRoomRoleSyncMessage(in);
        }

        @Override
        public MatchmakingRoomRoleSyncMessage[] newArray(int size) {
            return new MatchmakingRoomRoleSyncMessage[size];
        }
    };
}
