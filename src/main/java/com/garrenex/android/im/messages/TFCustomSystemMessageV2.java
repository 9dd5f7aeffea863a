/*
 * Represents a system notice registered under the "custom-message" tag, with the same title,
 * template items, image and href fields as TFCustomSystemMessage. decodeData fills these fields
 * from the JSON payload, building RoomTemplateMessage.TemplateTextItem objects from the items
 * array, and encodeData writes them back. The Parcel constructor and writeToParcel move them after
 * the base-class state. A nested JumpData type-and-value pair can be attached through setJumpData.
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

@MessageTag(value = "custom-message", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TFCustomSystemMessageV2 extends BaseMessageContent {
    private String title;
    private List<RoomTemplateMessage.TemplateTextItem> items;
    private String img;
    private String href;


    /**
     * Holds a type string and a value string, read from JSON by the JSONObject constructor and
     * written by encode. It is carried in a Parcel as two strings in type-then-value order.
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
            // The read order must match writeToParcel below, or type and value would swap.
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
            // Missing keys decode to empty strings, so neither field is null after this
            // constructor.
            type = d.optString("type");
            value = d.optString("value");
        }

        public JSONObject encode() {
            JSONObject d = new JSONObject();
            try {
                // Null fields are skipped by putOpt, so the resulting object can lack type or
                // value.
                d.putOpt("type", type);
                d.putOpt("value", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return d;
        }
    }




    protected TFCustomSystemMessageV2() {
    }

    public TFCustomSystemMessageV2(byte[] data) {
        super(data);
    }

    @Override
    public void decodeData(JSONObject data) {

        // optString gives an empty string for a missing title.
        title = data.optString("title");
        JSONArray items = data.optJSONArray("items");
        // When the payload has no items array the field is left as it was, null on a freshly built
        // message.
        if (items != null) {
            int size = items.length();
            List<RoomTemplateMessage.TemplateTextItem> its = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JSONObject d = items.optJSONObject(i);
                // Entries that are not JSON objects are dropped, so [{...}, 3] produces a single
                // item.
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
        // putOpt leaves out null values, so a null title, img or href produces no key. The
        // receiver then decodes an empty string.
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

    public TFCustomSystemMessageV2(Parcel parcel) {
        super(parcel);
        title = ParcelUtils.readFromParcel(parcel);
        items = ParcelUtils.readListFromParcel(parcel, RoomTemplateMessage.TemplateTextItem.class);
        img = ParcelUtils.readFromParcel(parcel);
        href = ParcelUtils.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class state is written first, and the Parcel constructor reads title, items, img
        // and href after it in the same sequence.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, title);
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

    public JumpData getJumpData() {
        return jumpData;
    }

    public void setJumpData(JumpData jumpData) {
        this.jumpData = jumpData;
    }

    /**
     * Only setJumpData assigns this. The JSON and parcel methods here neither read nor write it,
     * so it is null unless set on this instance.
     */
    private JumpData jumpData = null;


    public static final Creator<TFCustomSystemMessageV2> CREATOR = new Creator<TFCustomSystemMessageV2>() {

        @Override
        public TFCustomSystemMessageV2 createFromParcel(Parcel source) {
            return new TFCustomSystemMessageV2(source);
        }

        @Override
        public TFCustomSystemMessageV2[] newArray(int size) {
            return new TFCustomSystemMessageV2[size];
        }
    };
}
