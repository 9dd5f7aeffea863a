/*
 * Models the notice about an accepted request to join the streamers in a personal live room,
 * carrying a room id, an int message type and a text. The fields are converted to and from JSON by
 * decodeData and encodeData and to and from Android parcels by the Parcel constructor and
 * writeToParcel, with CREATOR using that constructor. Parcel reads must follow the write order,
 * with the base class first.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 同意申请个人直播间上麦
 */
@MessageTag(value = "TF:LiveRoomApplyStreamerInform", flag = 16)
public class HiLiveRoomApplyStreamTransformMessage extends BaseMessageContent {

    public HiLiveRoomApplyStreamTransformMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads base data, then roomId, msgType and message in the order writeToParcel writes them.
     */
    public HiLiveRoomApplyStreamTransformMessage(Parcel in) {
        super(in);
        roomId = ParcelUtils.readFromParcel(in);
        msgType = ParcelUtils.readIntFromParcel(in);
        message = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel in, int flags) {
        super.writeToParcel(in, flags);
        ParcelUtils.writeToParcel(in, roomId);
        ParcelUtils.writeToParcel(in, msgType);
        ParcelUtils.writeToParcel(in, message);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        // A missing roomId or message becomes "", and a missing msgType becomes 0, so none of
        // these fields is null after decoding.
        roomId = jsonObject.optString("roomId");
        msgType = jsonObject.optInt("msgType");
        message = jsonObject.optString("message");
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        // putOpt leaves out null strings, while msgType is primitive and is always written, even
        // when it is 0.
        jsonObject.putOpt("roomId", roomId);
        jsonObject.putOpt("msgType", msgType);
        jsonObject.putOpt("message", message);
    }

    /**
     * 房间id
     */
    private String roomId;
    /**
     * 消息类型
     */
    private int msgType;
    /**
     * 消息内容
     */
    private String message;


    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Lets Android rebuild the message from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<HiLiveRoomApplyStreamTransformMessage> CREATOR = new Parcelable.Creator<HiLiveRoomApplyStreamTransformMessage>() {
        @Override
        public HiLiveRoomApplyStreamTransformMessage createFromParcel(Parcel in) {
            return new HiLiveRoomApplyStreamTransformMessage(in);
        }

        @Override
        public HiLiveRoomApplyStreamTransformMessage[] newArray(int size) {
            return new HiLiveRoomApplyStreamTransformMessage[size];
        }
    };
}
