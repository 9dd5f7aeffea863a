/*
 * Wraps an icon and a list of tip items as a message type, reusing
 * TipSystemMessage.SystemTipMessageItem for each entry. Data comes in by three routes: raw bytes
 * handed to the base class, a Parcel read back in a fixed order, or a JSON object passed to
 * decodeData. encodeData and writeToParcel are the matching outbound paths. obtain builds a
 * one-line text message.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@MessageTag(value = "TF:SystemTipCountMsg", flag = 3)
public class TipSystemCountMessage extends BaseMessageContent {

    private String icon;
    private List<TipSystemMessage.SystemTipMessageItem> items;

    protected TipSystemCountMessage() {
    }

    public TipSystemCountMessage(byte[] data) {
        super(data);
    }

    public TipSystemCountMessage(Parcel in) {
        super(in);
        // Reads items and then icon, the same order writeToParcel writes them; changing either
        // side alone would misread every later field.
        items = ParcelUtils.readListFromParcel(in, TipSystemMessage.SystemTipMessageItem.class);
        icon = ParcelUtils.readFromParcel(in);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        ParcelUtils.writeListToParcel(dest, items);
        ParcelUtils.writeToParcel(dest, icon);
    }

    public static final Creator<TipSystemCountMessage> CREATOR = new Creator<TipSystemCountMessage>() {


        @Override
        public TipSystemCountMessage createFromParcel(Parcel source) {
            return new TipSystemCountMessage(source);
        }

        @Override
        public TipSystemCountMessage[] newArray(int size) {
            return new TipSystemCountMessage[size];
        }
    };

    /**
     * Builds a message holding a single item made from the given text, with that item's text-only
     * defaults; icon stays null.
     */
    public static TipSystemCountMessage obtain(String content) {
        List<TipSystemMessage.SystemTipMessageItem> items = new ArrayList<>();
        items.add(new TipSystemMessage.SystemTipMessageItem(content));
        TipSystemCountMessage systemTipMessage = new TipSystemCountMessage();
        systemTipMessage.setItems(items);
        return systemTipMessage;
    }

    @Override
    public void decodeData(JSONObject data) {

        JSONArray items = data.optJSONArray("items");
        // When "items" is absent or not an array, the current list is kept rather than cleared.
        // Entries that are not JSON objects are skipped, so [{"content":"a"},5] yields one item.
        if (items != null) {
            List<TipSystemMessage.SystemTipMessageItem> sys = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    sys.add(new TipSystemMessage.SystemTipMessageItem(item));
                }
            }
            this.setItems(sys);
        }
        // optString yields an empty string when "icon" is missing.
        this.icon = data.optString("icon");
    }

    @Override
    public void encodeData(JSONObject data) throws Exception {
        JSONArray items = new JSONArray();
        if (this.items != null) {
            for (TipSystemMessage.SystemTipMessageItem item : this.items) {
                items.put(item.encode());
            }
        }
        data.putOpt("items", items);
        data.putOpt("icon", this.icon);
    }

    public List<TipSystemMessage.SystemTipMessageItem> getItems() {
        return items;
    }

    public void setItems(List<TipSystemMessage.SystemTipMessageItem> items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
