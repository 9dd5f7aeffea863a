/*
 * Base for custom message contents that travel as UTF-8 JSON and through Parcels. Subclasses add
 * their own fields through decodeData and encodeData, while this class adds the user info under
 * "user" and the extra string under "extra". Subclass Parcel writes and reads must come after the
 * base's user info and extra, in the same order on both sides.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.text.TextUtils;

import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public abstract class BaseMessageContent extends MessageContent {
    private final String TAG = this.getClass().getSimpleName();

    protected BaseMessageContent() {
    }

    public BaseMessageContent(Parcel in) {
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Null or empty data, or any parse failure, leaves the fields at their defaults or only partly
     * filled; failures are only logged.
     */
    public BaseMessageContent(byte[] data) {
        if (data == null) {
            return;
        }

        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);

            decodeData(jsonObject);
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            // This runs after decodeData, so a subclass that overrides setExtra ends up holding
            // this value.
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "parse bytes", e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so unset strings are left out of the JSON. On an
            // exception, the keys put so far are still encoded.
            encodeData(jsonObject);
            jsonObject.putOpt("user", getJSONUserInfo());
            jsonObject.putOpt("extra", getExtra());

        } catch (Exception e) {
            LogUtils.e(TAG, "encode bytes", e);
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getExtra());
    }

    public abstract void decodeData(JSONObject json);

    public abstract void encodeData(JSONObject json) throws Exception;

    @Override
    public int describeContents() {
        return 0;
    }
}
