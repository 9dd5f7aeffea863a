/*
 * Carries a system notice made of four text fields (title, txt, jumpType, jumpPage) between the
 * JSON payload and Android parcels. decodeData and encodeData use the same four keys. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, after the base class's own
 * data.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:SystemInformMsg", flag = 3)
public class HiSystemContentMessage extends BaseMessageContent {

    private String title;
    private String txt;
    private String jumpType;
    private String jumpPage;

    public static final Creator<HiSystemContentMessage> CREATOR = new Creator<HiSystemContentMessage>() {

        @Override
        public HiSystemContentMessage createFromParcel(Parcel source) {
            return new HiSystemContentMessage(source);
        }

        @Override
        public HiSystemContentMessage[] newArray(int size) {
            return new HiSystemContentMessage[size];
        }
    };

    /**
     * The raw bytes go to the base class, and no field of this class is set here.
     */
    public HiSystemContentMessage(byte[] pData) {
        super(pData);
    }

    /**
     * Reads must match the writeToParcel order: title, txt, jumpType, jumpPage. All four are
     * strings, so swapping two lines would silently exchange their values instead of failing.
     */
    public HiSystemContentMessage(Parcel source) {
        super(source);

        this.title = ParcelUtils.readFromParcel(source);
        this.txt = ParcelUtils.readFromParcel(source);
        this.jumpType = ParcelUtils.readFromParcel(source);
        this.jumpPage = ParcelUtils.readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.txt);
        ParcelUtils.writeToParcel(dest, this.jumpType);
        ParcelUtils.writeToParcel(dest, this.jumpPage);
    }

    @Override
    public void decodeData(JSONObject pData) {
        // optString never returns null, so after decodeData none of the four fields is null. A
        // missing key and an empty value end up looking the same.
        this.title = pData.optString("title");
        this.txt = pData.optString("txt");
        this.jumpType = pData.optString("jumpType");
        this.jumpPage = pData.optString("jumpPage");
    }

    @Override
    public void encodeData(JSONObject pData) throws Exception {
        // putOpt drops null values, so a field left null on a fresh instance or by a setter is
        // simply absent from the JSON.
        pData.putOpt("title", this.title);
        pData.putOpt("txt", this.txt);
        pData.putOpt("jumpType", this.jumpType);
        pData.putOpt("jumpPage", this.jumpPage);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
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
