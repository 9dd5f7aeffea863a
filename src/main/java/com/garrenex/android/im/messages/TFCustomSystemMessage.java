/*
 * Represents a system notice with a title, a list of template text items, an image string and an
 * href string. decodeData builds RoomTemplateMessage.TemplateTextItem objects from the payload's
 * items array, and encodeData turns them back through each item's encode(). The Parcel constructor
 * and writeToParcel carry the four fields after the base-class state, in one fixed order. The
 * nested JumpData pairs a type and a value string and has its own JSON and Parcel forms.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrenex.android.roommsg.RoomTemplateMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
@MessageTag(value = "custom-message-with-sender", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TFCustomSystemMessage extends BaseMessageContent {


    private String title;
    private List<RoomTemplateMessage.TemplateTextItem> items;
    private String img;
    private String href;


    public static final Creator<TFCustomSystemMessage> CREATOR = new Creator<TFCustomSystemMessage>() {

        @Override
        public TFCustomSystemMessage createFromParcel(Parcel source) {
            return new TFCustomSystemMessage(source);
        }

        @Override
        public TFCustomSystemMessage[] newArray(int size) {
            return new TFCustomSystemMessage[size];
        }
    };


    public JumpData getJumpData() {
        return jumpData;
    }

    public void setJumpData(JumpData jumpData) {
        this.jumpData = jumpData;
    }

    /**
     * Assigned only through setJumpData. None of the JSON or parcel methods here read or write it,
     * so it stays null unless a caller sets it on this instance.
     */
    private JumpData jumpData = null;

    /**
     * A type/value pair that is read from JSON by its JSONObject constructor and written by
     * encode. Its Parcel form is read and written with writeString and readString.
     */
    public static class JumpData implements Parcelable {

        private String type;
        private String value;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }


        protected JumpData(Parcel in) {
            // Reads must follow writeToParcel: type first, then value.
            type = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(value);
        }

        public static final Creator<JumpData> CREATOR = new Creator<JumpData>() {
            @Override
            public JumpData createFromParcel(Parcel in) {
                return new JumpData(in);
            }

            @Override
            public JumpData[] newArray(int size) {
                return new JumpData[size];
            }
        };

        public JumpData(JSONObject d) {
            // Absent keys give empty strings, so type and value are non-null after this
            // constructor.
            type = d.optString("type");
            value = d.optString("value");
        }

        public JSONObject encode() {
            JSONObject d = new JSONObject();
            try {
                // putOpt skips null values, so a JumpData read from a Parcel with a null type
                // encodes without a type key.
                d.putOpt("type", type);
                d.putOpt("value", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return d;
        }
    }



    @Override
    public void decodeData(JSONObject data) {

        // A missing title becomes an empty string rather than null.
        title = data.optString("title");
        JSONArray items = data.optJSONArray("items");
        // Without an items array the current list is kept, so a message decoded from a payload
        // with no items leaves items null.
        if (items != null) {
            int size = items.length();
            List<RoomTemplateMessage.TemplateTextItem> its = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JSONObject d = items.optJSONObject(i);
                // Non-object elements are skipped, e.g. [{...}, "x"] gives one item.
                if (d != null) {
                    its.add(new RoomTemplateMessage.TemplateTextItem(d));
                }
            }
            setItems(its);
        }
        this.img = data.optString("img");
        this.href = data.optString("href");
    }

    @Override
    public void encodeData(JSONObject data) throws Exception {
        // putOpt drops null fields, so a null title, img or href is simply absent from the
        // payload. Decoding then yields an empty string for it.
        data.putOpt("title", title);
        JSONArray d = new JSONArray();
        if (items != null) {
            for (RoomTemplateMessage.TemplateTextItem item : items) {
                d.put(item.encode());
            }
        }
        data.putOpt("items",d);
        data.putOpt("img", img);
        data.putOpt("href",href);
    }

    public TFCustomSystemMessage(byte[] data) {
        super(data);
    }

    protected TFCustomSystemMessage() {
    }

    public TFCustomSystemMessage(Parcel parcel) {
        super(parcel);
        title = ParcelUtils.readFromParcel(parcel);
        items = ParcelUtils.readListFromParcel(parcel, RoomTemplateMessage.TemplateTextItem.class);
        img = ParcelUtils.readFromParcel(parcel);
        href = ParcelUtils.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class state goes first. The Parcel constructor reads it first too, then title,
        // items, img and href in exactly this order.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, title);
        // The items list uses the list helpers on both sides, writeListToParcel here and
        // readListFromParcel with the item class in the constructor.
        ParcelUtils.writeListToParcel(dest, items);
        ParcelUtils.writeToParcel(dest, img);
        ParcelUtils.writeToParcel(dest, href);
    }


    public List<RoomTemplateMessage.TemplateTextItem> getItems() {
        return items;
    }

    public void setItems(List<RoomTemplateMessage.TemplateTextItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
