/*
 * Carries one user's profile as a message content type. It converts three ways: to and from UTF-8
 * JSON bytes through the byte constructor and encode, to and from an Android Parcel through the
 * Parcel constructor and writeToParcel, and from a HiLiveRoomViewerChangeMessage.User. Each pair
 * shares a contract. The JSON pair uses the same fourteen keys plus the optional user and extra
 * keys, and the Parcel pair uses one fixed
 * field order. A field added to one side of a pair must be added to the other side at the same key
 * or position. Instances are plain mutable holders, and nothing here validates a value.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The tag value is the message type identifier under which this content class is registered with
 * the messaging library.
 */
@MessageTag(value = "TF:MatchmakingJoinMessage", flag = 3)
public class MatchmakingJoinMessage extends MessageContent {
    /**
     * Each of these profile fields has a JSON key of the same name in the byte constructor and
     * encode, and one slot in the Parcel layout.
     */
    private long coin;
    private int roomRole;
    private int richLevel;
    private int charmLevel;
    private long userId;
    private String nickName;
    private String pic;
    private boolean inactive;
    private String onlineStatus;
    private boolean hasAuth;
    private boolean hasNameAuth;
    private boolean hasVip;
    private int role;
    private boolean isNewUser;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public MatchmakingJoinMessage() {
    }

    /**
     * Decodes a UTF-8 JSON payload. A missing key falls back to its opt default: 0 for numbers,
     * false for booleans and an empty string for strings. For example, a payload holding only
     * userId 7 yields userId 7, coin 0, hasVip false and nickName "". A null array keeps the
     * default-constructed state.
     */
    public MatchmakingJoinMessage(byte[] data) {
        if (data == null) {
            return;
        }
        // Any failure is printed and swallowed. Fields assigned before the failing step keep their
        // values, the rest stay at defaults, and the caller gets no signal that decoding stopped
        // early.
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            coin = jsonObj.optLong("coin");
            roomRole = jsonObj.optInt("roomRole");
            richLevel = jsonObj.optInt("richLevel");
            charmLevel = jsonObj.optInt("charmLevel");
            userId = jsonObj.optLong("userId");
            nickName = jsonObj.optString("nickName");
            pic = jsonObj.optString("pic");
            inactive = jsonObj.optBoolean("inactive");
            onlineStatus = jsonObj.optString("onlineStatus");
            hasAuth = jsonObj.optBoolean("hasAuth");
            hasNameAuth = jsonObj.optBoolean("hasNameAuth");
            hasVip = jsonObj.optBoolean("hasVip");
            role = jsonObj.optInt("role");
            isNewUser = jsonObj.optBoolean("isNewUser");
            // The nested user object and the extra string are optional and go to the inherited
            // setUserInfo and setExtra. If user is present but is not a JSON object, getJSONObject
            // throws into the catch after all the flat fields are already set.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public byte[] encode() {
        // Builds the JSON from the fourteen fields. The primitive fields are always written.
        // putOpt skips null values, so a null nickName, pic or onlineStatus is left out and
        // decodes back as an empty string.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.putOpt("coin", coin);
            jsonObj.putOpt("roomRole", roomRole);
            jsonObj.putOpt("richLevel", richLevel);
            jsonObj.putOpt("charmLevel", charmLevel);
            jsonObj.putOpt("userId", userId);
            jsonObj.putOpt("nickName", nickName);
            jsonObj.putOpt("pic", pic);
            jsonObj.putOpt("inactive", inactive);
            jsonObj.putOpt("onlineStatus", onlineStatus);
            jsonObj.putOpt("hasAuth", hasAuth);
            jsonObj.putOpt("hasNameAuth", hasNameAuth);
            jsonObj.putOpt("hasVip", hasVip);
            jsonObj.putOpt("role", role);
            jsonObj.putOpt("isNewUser", isNewUser);
            jsonObj.putOpt("user", getJSONUserInfo());
            jsonObj.putOpt("extra", getExtra());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so any mismatch in order or type shifts every later value. Booleans arrive as one
     * byte, and any non-zero byte means true.
     */
    public MatchmakingJoinMessage(Parcel in) {
        coin = in.readLong();
        roomRole = in.readInt();
        richLevel = in.readInt();
        charmLevel = in.readInt();
        userId = in.readLong();
        nickName = in.readString();
        pic = in.readString();
        inactive = in.readByte() != 0;
        onlineStatus = in.readString();
        hasAuth = in.readByte() != 0;
        hasNameAuth = in.readByte() != 0;
        hasVip = in.readByte() != 0;
        role = in.readInt();
        isNewUser = in.readByte() != 0;
        setExtra(in.readString());
        setUserInfo((UserInfo) in.readParcelable(UserInfo.class.getClassLoader()));
    }

    /**
     * Copies the same fourteen fields through the User's getters. user must not be null, because
     * the first getter call would throw.
     */
    public MatchmakingJoinMessage(HiLiveRoomViewerChangeMessage.User user) {
        this.coin = user.getCoin();
        this.roomRole = user.getRoomRole();
        this.richLevel = user.getRichLevel();
        this.charmLevel = user.getCharmLevel();
        this.userId = user.getUserId();
        this.nickName = user.getNickName();
        this.pic = user.getPic();
        this.inactive = user.isInactive();
        this.onlineStatus = user.getOnlineStatus();
        this.hasAuth = user.isHasAuth();
        this.hasNameAuth = user.isHasNameAuth();
        this.hasVip = user.isHasVip();
        this.role = user.getRole();
        this.isNewUser = user.isNewUser();
    }

    /**
     * Writes each boolean as byte 1 or 0 to match the non-zero test in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(coin);
        dest.writeInt(roomRole);
        dest.writeInt(richLevel);
        dest.writeInt(charmLevel);
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(pic);
        dest.writeByte((byte) (inactive ? 1 : 0));
        dest.writeString(onlineStatus);
        dest.writeByte((byte) (hasAuth ? 1 : 0));
        dest.writeByte((byte) (hasNameAuth ? 1 : 0));
        dest.writeByte((byte) (hasVip ? 1 : 0));
        dest.writeInt(role);
        dest.writeByte((byte) (isNewUser ? 1 : 0));
        dest.writeString(getExtra());
        dest.writeParcelable(getUserInfo(), flags);
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR, which delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MatchmakingJoinMessage> CREATOR = new Parcelable.Creator<MatchmakingJoinMessage>() {
        @Override
        public MatchmakingJoinMessage createFromParcel(Parcel in) {
            return new MatchmakingJoinMessage(in);
        }

        @Override
        public MatchmakingJoinMessage[] newArray(int size) {
            return new MatchmakingJoinMessage[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    public boolean isHasNameAuth() {
        return hasNameAuth;
    }

    public void setHasNameAuth(boolean hasNameAuth) {
        this.hasNameAuth = hasNameAuth;
    }

    public boolean isHasVip() {
        return hasVip;
    }

    public void setHasVip(boolean hasVip) {
        this.hasVip = hasVip;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }
}
