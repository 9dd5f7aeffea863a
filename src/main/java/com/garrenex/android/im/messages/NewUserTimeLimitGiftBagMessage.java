/*
 * Delivers a list of award items as IM message content. decodeData turns the JSON payload's awards
 * array into TaskFinishAwardItem objects, and encodeData rebuilds that array from each item's
 * encode() result. The Parcel constructor and writeToParcel move the same list after the
 * base-class state, and getItems and setItems read and replace the awards field.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import com.garrenex.android.framework.bean.TaskFinishAwardItem;
import com.garrenex.android.framework.utils.JSONUtils;
import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
@MessageTag(value = "TF:NewUserTimeLimitGiftBag", flag = 16)
public class NewUserTimeLimitGiftBagMessage extends BaseMessageContent {

    private List<TaskFinishAwardItem> awards;


    public static final Creator<NewUserTimeLimitGiftBagMessage> CREATOR = new Creator<NewUserTimeLimitGiftBagMessage>() {

        @Override
        public NewUserTimeLimitGiftBagMessage createFromParcel(Parcel source) {
            return new NewUserTimeLimitGiftBagMessage(source);
        }

        @Override
        public NewUserTimeLimitGiftBagMessage[] newArray(int size) {
            return new NewUserTimeLimitGiftBagMessage[size];
        }
    };

    @Override
    public void decodeData(JSONObject data) {
        LogUtils.d("NewUserTimeLimitGiftBag", data.toString());
        // When the key is missing or is not an array, awards keeps whatever it held before instead
        // of being cleared.
        if (data.has("awards")) {
            JSONArray array = data.optJSONArray("awards");
            if (array != null) {
                int length = array.length();
                List<TaskFinishAwardItem> items = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject d = array.optJSONObject(i);
                    // Non-object entries are skipped, so an array such as [{...}, 5, null] yields
                    // a one-item list.
                    if (d != null) {
                        // Each element is turned back into JSON text and handed to
                        // JSONUtils.fromJsonString together with the target class.
                        items.add(JSONUtils.fromJsonString(d.toString(), TaskFinishAwardItem.class));
                    }
                }
                this.awards = items;
            }
        }
    }

    @Override
    public void encodeData(JSONObject data) throws Exception {
        JSONArray array = new JSONArray();
        if (awards != null) {
            for (TaskFinishAwardItem item : awards) {
                array.put(item.encode());
            }
        }
        data.putOpt("awards", array);
    }

    public NewUserTimeLimitGiftBagMessage(byte[] data) {
        super(data);
    }


    public NewUserTimeLimitGiftBagMessage(Parcel parcel) {
        super(parcel);
        // This read has to stay after the base-class read, in the same position as the write in
        // writeToParcel.
        awards = ParcelUtils.readListFromParcel(parcel, TaskFinishAwardItem.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        ParcelUtils.writeToParcel(dest, awards);
    }


    public List<TaskFinishAwardItem> getItems() {
        return awards;
    }

    public void setItems(List<TaskFinishAwardItem> items) {
        this.awards = items;
    }
}
