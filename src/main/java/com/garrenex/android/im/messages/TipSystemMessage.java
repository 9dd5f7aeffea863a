/*
 * Defines a persisted tip message made of an icon and an ordered list of SystemTipMessageItem
 * entries, each carrying text, a color and a jump target. Inbound data comes from raw bytes via
 * the base class, from a Parcel, or from JSON through decodeData, which builds the items one by
 * one; encodeData and writeToParcel mirror those routes. The nested item class has its own JSON
 * and Parcel forms, and the outer message hands each item to them. The field order in each reading
 * and writing pair must therefore stay matched.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统消息
 */
@MessageTag(value = "TF:SystemTipMsg", flag = MessageTag.ISPERSISTED)
public class TipSystemMessage extends BaseMessageContent {

    private List<SystemTipMessageItem> items;
    private String icon;

    protected TipSystemMessage() {
    }

    public TipSystemMessage(byte[] data) {
        super(data);
    }

    public TipSystemMessage(Parcel in) {
        super(in);
        // Items are read before icon, matching writeToParcel.
        items = ParcelUtils.readListFromParcel(in, SystemTipMessageItem.class);
        icon = ParcelUtils.readFromParcel(in);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        ParcelUtils.writeListToParcel(dest, items);
        ParcelUtils.writeToParcel(dest, icon);
    }

    public static final Creator<TipSystemMessage> CREATOR = new Creator<TipSystemMessage>() {


        @Override
        public TipSystemMessage createFromParcel(Parcel source) {
            return new TipSystemMessage(source);
        }

        @Override
        public TipSystemMessage[] newArray(int size) {
            return new TipSystemMessage[size];
        }
    };

    /**
     * Convenience builder that creates one item of type "TXT" holding the given text, with empty
     * color and jump fields and a null icon.
     */
    public static TipSystemMessage obtain(String content) {
        List<SystemTipMessageItem> items = new ArrayList<>();
        items.add(new SystemTipMessageItem(content));
        TipSystemMessage systemTipMessage = new TipSystemMessage();
        systemTipMessage.setItems(items);
        return systemTipMessage;
    }

    @Override
    public void decodeData(JSONObject data) {

        JSONArray items = data.optJSONArray("items");
        // A missing "items" array leaves the existing list untouched rather than clearing it.
        // Non-object entries are dropped.
        if (items != null) {
            List<SystemTipMessageItem> sys = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    sys.add(new SystemTipMessageItem(item));
                }
            }
            this.setItems(sys);
        }
        this.icon = data.optString("icon");
    }

    @Override
    public void encodeData(JSONObject data) throws Exception {
        JSONArray items = new JSONArray();
        if (this.items != null) {
            for (SystemTipMessageItem item : this.items) {
                items.put(item.encode());
            }
        }
        // putOpt skips a null value, so a null icon leaves the "icon" key out of the output.
        data.putOpt("items", items);
        data.putOpt("icon", this.icon);
    }

    public List<SystemTipMessageItem> getItems() {
        return items;
    }

    public void setItems(List<SystemTipMessageItem> items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * One line of a tip. All five fields are plain strings, so the same shape travels through
     * JSON, through the Parcel and through the text-only constructor.
     */
    public static class SystemTipMessageItem implements Parcelable {
        //TXT
        private String itemType;
        private String content;
        private String color;
        private String jumpType;
        private String jumpPage;

        public SystemTipMessageItem(String content) {
            this.content = content;
            // Text-only items default to type "TXT" and use empty strings rather than null for
            // color and the jump fields, so encode always emits those four keys.
            itemType = "TXT";
            color = "";
            jumpType = "";
            jumpPage = "";
        }

        public SystemTipMessageItem(JSONObject item) {
            // optString turns any missing key into an empty string, so a partial object such as
            // {"content":"hi"} gives itemType "" and not "TXT".
            this.itemType = item.optString("itemType");
            this.content = item.optString("content");
            this.color = item.optString("color");
            this.jumpType = item.optString("jumpType");
            this.jumpPage = item.optString("jumpPage");
        }

        public SystemTipMessageItem(Parcel in) {
            // Field order must match writeToParcel exactly: itemType, content, color, jumpType,
            // jumpPage.
            itemType = ParcelUtils.readFromParcel(in);
            content = ParcelUtils.readFromParcel(in);
            color = ParcelUtils.readFromParcel(in);
            jumpType = ParcelUtils.readFromParcel(in);
            jumpPage = ParcelUtils.readFromParcel(in);
        }

        public static final Parcelable.Creator<SystemTipMessageItem> CREATOR = new Creator<SystemTipMessageItem>() {
            @Override
            public SystemTipMessageItem createFromParcel(Parcel source) {
                return new SystemTipMessageItem(source);
            }

            @Override
            public SystemTipMessageItem[] newArray(int size) {
                return new SystemTipMessageItem[size];
            }
        };


        public JSONObject encode() {
            JSONObject object = new JSONObject();
            // Any failure is printed and the partly filled object is still returned, so callers
            // never receive null.
            try {
                object.putOpt("itemType", itemType);
                object.putOpt("content", content);
                object.putOpt("color", color);
                object.putOpt("jumpType", jumpType);
                object.putOpt("jumpPage", jumpPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeToParcel(dest, itemType);
            ParcelUtils.writeToParcel(dest, content);
            ParcelUtils.writeToParcel(dest, color);
            ParcelUtils.writeToParcel(dest, jumpType);
            ParcelUtils.writeToParcel(dest, jumpPage);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpPage() {
            return jumpPage;
        }

        public void setJumpPage(String jumpPage) {
            this.jumpPage = jumpPage;
        }
    }
}
