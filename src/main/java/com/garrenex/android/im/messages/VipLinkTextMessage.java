/*
 * Defines a link message holding a display name, a URL and an integer link type, serialized
 * directly through MessageContent rather than the shared base class. encode wraps the three fields
 * under a "content" key and emits UTF-8 JSON bytes. The byte constructor reverses that, and the
 * Parcel pair copies the same fields in a fixed order.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@MessageTag(value = "VIP:LinkMsg", flag = 3)
public class VipLinkTextMessage extends MessageContent {

    //链接名称
    private String linkName;
    //链接地址
    private String linkUrl;
    //链接类型
    private int linkType;

    public VipLinkTextMessage(byte[] data) {
        // Null input leaves both strings null and linkType at 0.
        if (data == null) {
            return;
        }
        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject oo = jsonObject.optJSONObject("content");
            // Without a "content" object nothing is set. Malformed JSON is caught and printed,
            // which leaves the same defaults.
            if (oo != null) {
                linkName = oo.optString("linkName");
                linkUrl = oo.optString("linkUrl");
                // optInt gives 0 when linkType is missing or not numeric.
                linkType = oo.optInt("linkType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VipLinkTextMessage(Parcel in) {
        // The read order of name, URL and type must match writeToParcel.
        linkName = ParcelUtils.readFromParcel(in);
        linkUrl = ParcelUtils.readFromParcel(in);
        linkType = ParcelUtils.readIntFromParcel(in);
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject dataObj = new JSONObject();

            JSONObject oo = new JSONObject();
            oo.put("linkName", linkName);
            oo.put("linkUrl", linkUrl);
            oo.put("linkType", linkType);
            // For example, name "a", URL "b" and type 1 encode as
            // {"content":{"linkName":"a","linkUrl":"b","linkType":1}}, which is the shape the byte
            // constructor expects.
            dataObj.put("content", oo);
            return dataObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when building the JSON throws; callers get an empty array rather than null.
        return new byte[0];
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, linkName);
        ParcelUtils.writeToParcel(parcel, linkUrl);
        ParcelUtils.writeToParcel(parcel, linkType);
    }

    public static final Parcelable.Creator<VipLinkTextMessage> CREATOR = new Creator<VipLinkTextMessage>() {


        @Override
        public VipLinkTextMessage createFromParcel(Parcel source) {
            return new VipLinkTextMessage(source);
        }

        @Override
        public VipLinkTextMessage[] newArray(int size) {
            return new VipLinkTextMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
