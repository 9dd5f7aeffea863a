/*
 * Carries a live-room viewer update between the JSON message payload and Android parcels: an event
 * code, two lists of User entries and a viewer total. decodeData fills the fields from a JSON
 * object, and encodeData writes them back under the same keys. The Parcel constructor and
 * writeToParcel move the same four fields in one fixed order, and the nested User type does the
 * same for each list element. Both lists can be null, because an absent or empty JSON array leaves
 * them untouched, and encodeData skips them in that case.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "TF:LiveRoomViewerChange", flag = 16)
public class HiLiveRoomViewerChangeMessage extends BaseMessageContent {

    /**
     * All fields keep Java defaults (0 or null) until decodeData, the Parcel constructor or a
     * setter assigns them. No range check is applied to event.
     */
    private int event;
    /**
     * decodeData only assigns this list when the "users" array has at least one element, so an
     * empty or missing array leaves a fresh instance with null here.
     */
    private List<User> users;
    /**
     * Follows the same rule as users, applied to the "rank" array.
     */
    private List<User> rank;
    private long viewerCount;

    /**
     * Rebuilds a message from a Parcel by delegating to the Parcel constructor, which must read
     * the fields in the order writeToParcel wrote them.
     */
    public static final Creator<HiLiveRoomViewerChangeMessage> CREATOR = new Creator<HiLiveRoomViewerChangeMessage>() {

        @Override
        public HiLiveRoomViewerChangeMessage createFromParcel(Parcel source) {
            return new HiLiveRoomViewerChangeMessage(source);
        }

        @Override
        public HiLiveRoomViewerChangeMessage[] newArray(int size) {
            return new HiLiveRoomViewerChangeMessage[size];
        }
    };

    /**
     * The raw bytes go straight to the base class, and no field of this class is set here.
     */
    public HiLiveRoomViewerChangeMessage(byte[] pData) {
        super(pData);
    }

    /**
     * Reads must follow exactly the order writeToParcel writes: event, users, rank, viewerCount.
     * Reordering either side shifts every later value.
     */
    public HiLiveRoomViewerChangeMessage(Parcel pIn) {
        super(pIn);
        event = ParcelUtils.readIntFromParcel(pIn);
        users = ParcelUtils.readListFromParcel(pIn, User.class);
        rank = ParcelUtils.readListFromParcel(pIn, User.class);
        viewerCount = ParcelUtils.readLongFromParcel(pIn);
    }

    /**
     * Missing keys do not throw. optInt and optLong fall back to 0, so an absent event or
     * viewerCount cannot be told apart from a real 0.
     */
    @Override
    public void decodeData(JSONObject pData) {
        this.event = pData.optInt("event");

        // optJSONArray gives null when the key is absent or holds something other than an array,
        // so a string under "users" counts as no list.
        JSONArray lUsers = pData.optJSONArray("users");
        if(lUsers != null){
            int l = lUsers.length();
            // Example: {"users":[]} on a new instance leaves users null, while a two-element array
            // yields an ArrayList of capacity 2 holding two User objects in array order.
            if(l > 0){
                this.users = new ArrayList<>(l);
                for(int i=0;i<l;i++){
                    // Each array element must be a JSON object, because the User constructor reads
                    // its fields from it directly.
                    this.users.add(new User(lUsers.optJSONObject(i)));
                }
            }
        }

        JSONArray lRank = pData.optJSONArray("rank");
        if(lRank != null){
            int l = lRank.length();
            if(l > 0){
                this.rank = new ArrayList<>(l);
                for(int i=0;i<l;i++){
                    this.rank.add(new User(lRank.optJSONObject(i)));
                }
            }
        }

        this.viewerCount = pData.optLong("viewerCount");
    }

    /**
     * Uses the same keys decodeData reads. event and viewerCount are always written, since
     * primitives are never null. Lists are written only when non-null and non-empty, so a decoded
     * {"users":[]} re-encodes with no "users" key at all.
     */
    @Override
    public void encodeData(JSONObject pData) throws Exception {
        pData.putOpt("event", this.event);

        if(this.users != null && this.users.size() > 0){
            JSONArray lUsers = new JSONArray();
            for(User u : this.users){
                // Each entry is converted through toJsonObject, and list order is kept.
                lUsers.put(u.toJsonObject());
            }
            pData.putOpt("users", lUsers);
        }

        if(this.rank != null && this.rank.size() > 0){
            JSONArray lRank = new JSONArray();
            for(User u : this.rank){
                lRank.put(u.toJsonObject());
            }
            pData.putOpt("rank", lRank);
        }

        pData.putOpt("viewerCount", this.viewerCount);
    }

    /**
     * The base class writes first, then the four fields in the order the Parcel constructor reads
     * them. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel pOut, int flags) {
        super.writeToParcel(pOut, flags);
        ParcelUtils.writeToParcel(pOut, this.event);
        ParcelUtils.writeListToParcel(pOut, this.users);
        ParcelUtils.writeListToParcel(pOut, this.rank);
        ParcelUtils.writeToParcel(pOut, this.viewerCount);
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this message and in later
     * encodes.
     */
    public List<User> getUsers() {
        return users;
    }

    /**
     * Stores the reference as given. A null or empty list both make encodeData omit the key.
     */
    public void setUsers(List<User> users) {
        this.users = users;
    }

    public List<User> getRank() {
        return rank;
    }

    public void setRank(List<User> rank) {
        this.rank = rank;
    }

    public long getViewerCount() {
        return viewerCount;
    }

    public void setViewerCount(long viewerCount) {
        this.viewerCount = viewerCount;
    }

    /**
     * One entry of the users or rank list. It converts to and from JSON through its constructor
     * and toJsonObject, and to and from a Parcel with a hand-written field order.
     */
    public static class User implements Parcelable{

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
         * Every field is read with an opt call, so missing keys give 0, false or a non-null string
         * instead of an exception. pJson itself must not be null.
         */
        public User(JSONObject pJson){
            this.coin = pJson.optLong("coin");
            this.roomRole = pJson.optInt("roomRole");
            this.richLevel = pJson.optInt("richLevel");
            this.charmLevel = pJson.optInt("charmLevel");
            this.userId = pJson.optLong("userId");
            this.nickName = pJson.optString("nickName");
            this.pic = pJson.optString("pic");
            this.inactive = pJson.optBoolean("inactive");
            this.onlineStatus = pJson.optString("onlineStatus");
            this.hasAuth = pJson.optBoolean("hasAuth");
            this.hasNameAuth = pJson.optBoolean("hasNameAuth");
            this.hasVip = pJson.optBoolean("hasVip");
            this.role = pJson.optInt("role");
            this.isNewUser = pJson.optBoolean("isNewUser");
        }

        /**
         * Lets the parcel machinery rebuild User entries through the Parcel constructor.
         */
        public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {

            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them. The plain Parcel calls
         * carry no type tags, so a mismatch misreads silently instead of failing.
         */
        public User(Parcel pIn) {
            this.coin = pIn.readLong();
            this.roomRole = pIn.readInt();
            this.richLevel = pIn.readInt();
            this.charmLevel = pIn.readInt();
            this.userId = pIn.readLong();
            this.nickName = pIn.readString();
            this.pic = pIn.readString();
            // Booleans travel as a single byte. Any nonzero byte reads as true, which matches the
            // 1-or-0 writer.
            this.inactive = pIn.readByte() != 0;
            this.onlineStatus = pIn.readString();
            this.hasAuth = pIn.readByte() != 0;
            this.hasNameAuth = pIn.readByte() != 0;
            this.hasVip = pIn.readByte() != 0;
            this.role = pIn.readInt();
            this.isNewUser = pIn.readByte() != 0;
        }

        /**
         * Writes all fourteen fields under the keys the JSON constructor reads, so new
         * User(u.toJsonObject()) recreates the same values. putOpt skips null values, so a null
         * nickName, pic or onlineStatus leaves its key out.
         */
        public JSONObject toJsonObject(){
            JSONObject lObj = new JSONObject();
            try {
                lObj.putOpt("coin", this.coin);
                lObj.putOpt("roomRole", this.roomRole);
                lObj.putOpt("richLevel", this.richLevel);
                lObj.putOpt("charmLevel", this.charmLevel);
                lObj.putOpt("userId", this.userId);
                lObj.putOpt("nickName", this.nickName);
                lObj.putOpt("pic", this.pic);
                lObj.putOpt("inactive", this.inactive);
                lObj.putOpt("onlineStatus", this.onlineStatus);
                lObj.putOpt("hasAuth", this.hasAuth);
                lObj.putOpt("hasNameAuth", this.hasNameAuth);
                lObj.putOpt("hasVip", this.hasVip);
                lObj.putOpt("role", this.role);
                lObj.putOpt("isNewUser", this.isNewUser);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return lObj;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This field order is the contract with User(Parcel). flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.coin);
            dest.writeInt(this.roomRole);
            dest.writeInt(this.richLevel);
            dest.writeInt(this.charmLevel);
            dest.writeLong(this.userId);
            dest.writeString(this.nickName);
            dest.writeString(this.pic);
            // true is written as 1 and false as 0.
            dest.writeByte((byte)(this.inactive ? 1 : 0));
            dest.writeString(this.onlineStatus);
            dest.writeByte((byte)(this.hasAuth ? 1 : 0));
            dest.writeByte((byte)(this.hasNameAuth ? 1 : 0));
            dest.writeByte((byte)(this.hasVip ? 1 : 0));
            dest.writeInt(this.role);
            dest.writeByte((byte)(this.isNewUser ? 1 : 0));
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
}
