/*
 * Stand-in for RongCloud's io.rong.imlib.model.MessageContent: the base of every message type.
 * A type names itself with io.rong.imlib.MessageTag and travels between users as the bytes of
 * encode(), rebuilt on the other side through its byte[] constructor. The attached user info, the
 * extra string, the mention and the burn-after-reading flag live here for all types.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;
    private String extra;
    private boolean destruct;
    private long destructTime;

    protected MessageContent() {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDestruct() {
        return destruct;
    }

    /** The same flag as isDestruct, for callers that write it as a property named destruct. */
    public boolean getDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The attached user as JSON ({"id","name","portrait","extra"}), or null when there is none. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            json.putOpt("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
            json.putOpt("extra", userInfo.getExtra());
        } catch (Exception ignored) {
        }
        return json;
    }

    /** Reads the form getJSONUserInfo writes; null when the id is missing. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) return null;
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) return null;
        String portrait = json.optString("portrait");
        UserInfo info = new UserInfo(id, json.optString("name"), TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
        if (json.has("extra")) info.setExtra(json.optString("extra"));
        return info;
    }

    /** Writes the fields of this base into the JSON of a built-in type's encode(). */
    protected void encodeBase(JSONObject json) throws Exception {
        json.putOpt("user", getJSONUserInfo());
        json.putOpt("extra", extra);
        if (mentionedInfo != null) json.put("mentionedInfo", mentionedInfo.toJson());
        if (destruct) json.put("burnDuration", destructTime);
    }

    /** Reads what encodeBase wrote. */
    protected void decodeBase(JSONObject json) {
        if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        if (json.has("extra")) setExtra(json.optString("extra"));
        if (json.has("mentionedInfo")) setMentionedInfo(MentionedInfo.fromJson(json.optJSONObject("mentionedInfo")));
        if (json.has("burnDuration")) {
            setDestruct(true);
            setDestructTime(json.optLong("burnDuration"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A message travels in a Parcel as the bytes of encode(). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
