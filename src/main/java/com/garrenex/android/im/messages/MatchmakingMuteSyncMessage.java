/*
 * Carries a room mute update for messages tagged TF:LiveRoomMute: an event code, the room id and
 * three timing values. BaseMessageContent supplies the shared handling. This class maps its five
 * fields to JSON keys of the same names and appends them to the Parcel after the base class's
 * data.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:LiveRoomMute", flag = 16)
public class MatchmakingMuteSyncMessage extends BaseMessageContent {
    private int event;
    private String roomId;
    //禁言时间
    private long muteEndTime;
    /**
     * restSeconds and duration are stored as given, and nothing here checks them against
     * muteEndTime or against each other.
     */
    private long restSeconds;
    private int duration;

    public MatchmakingMuteSyncMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads in the order writeToParcel writes: the base data, then event, roomId, muteEndTime,
     * restSeconds and duration. The read type of each slot must match the written one: int for
     * event and duration, long for muteEndTime and restSeconds.
     */
    public MatchmakingMuteSyncMessage(Parcel in) {
        super(in);
        event = ParcelUtils.readIntFromParcel(in);
        roomId = ParcelUtils.readFromParcel(in);
        muteEndTime = ParcelUtils.readLongFromParcel(in);
        restSeconds = ParcelUtils.readLongFromParcel(in);
        duration = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, event);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, muteEndTime);
        ParcelUtils.writeToParcel(dest, restSeconds);
        ParcelUtils.writeToParcel(dest, duration);
    }

    @Override
    public void decodeData(JSONObject jsonObj) {
        // Absent keys become 0 for the numbers and an empty string for roomId. For example, a
        // payload holding only roomId leaves muteEndTime, restSeconds and duration at 0.
        event = jsonObj.optInt("event");
        roomId = jsonObj.optString("roomId");
        muteEndTime = jsonObj.optLong("muteEndTime");
        restSeconds = jsonObj.optLong("restSeconds");
        duration = jsonObj.optInt("duration");
    }

    @Override
    public void encodeData(JSONObject jsonObj) throws Exception {
        // The numeric fields are always written, but roomId is left out when null because putOpt
        // skips null values.
        jsonObj.putOpt("event", event);
        jsonObj.putOpt("roomId", roomId);
        jsonObj.putOpt("muteEndTime", muteEndTime);
        jsonObj.putOpt("restSeconds", restSeconds);
        jsonObj.putOpt("duration", duration);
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

    public long getMuteEndTime() {
        return muteEndTime;
    }

    public void setMuteEndTime(long muteEndTime) {
        this.muteEndTime = muteEndTime;
    }

    public long getRestSeconds() {
        return restSeconds;
    }

    public void setRestSeconds(long restSeconds) {
        this.restSeconds = restSeconds;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public static final Parcelable.Creator<MatchmakingMuteSyncMessage> CREATOR = new Parcelable.Creator<MatchmakingMuteSyncMessage>() {
        @Override
        public MatchmakingMuteSyncMessage createFromParcel(Parcel in) {
            return new MatchmakingMuteSyncMessage(in);
        }

        @Override
        public MatchmakingMuteSyncMessage[] newArray(int size) {
            return new MatchmakingMuteSyncMessage[size];
        }
    };
}
