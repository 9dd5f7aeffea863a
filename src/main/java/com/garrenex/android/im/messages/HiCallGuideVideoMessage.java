/*
 * Counted, persisted call guide video message with no fields of its own; its JSON and Parcel forms
 * hold only the user info and extra handled by BaseMessageContent.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:CallGuideVideoMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HiCallGuideVideoMessage extends BaseMessageContent {

    public HiCallGuideVideoMessage(byte[] data) {
        super(data);
    }

    public HiCallGuideVideoMessage(Parcel in) {
        super(in);
    }

    /**
     * Nothing is added after the base fields, which matches the Parcel constructor that reads only
     * those.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Empty hooks: nothing beyond the base keys is read or written, so any other JSON keys are
     * ignored.
     */
    @Override
    public void decodeData(JSONObject jsonObject) {

    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {

    }

    public static final Parcelable.Creator<HiCallGuideVideoMessage> CREATOR = new Parcelable.Creator<HiCallGuideVideoMessage>() {
        @Override
        public HiCallGuideVideoMessage createFromParcel(Parcel source) {
            return new HiCallGuideVideoMessage(source);
        }

        @Override
        public HiCallGuideVideoMessage[] newArray(int size) {
            return new HiCallGuideVideoMessage[size];
        }
    };
}
