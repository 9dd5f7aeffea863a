/*
 * Stand-in for RongCloud's io.rong.imlib.model.MentionedInfo: who a message mentions (@).
 */
package io.rong.imlib.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo {
    /**
     * Unlike RongCloud's MentionedType, which also defines NONE, this stub has only ALL and PART.
     */
    public enum MentionedType {
        ALL, PART
    }

    private final MentionedType type;
    private final List<String> mentionedUserIdList;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.mentionedUserIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put("type", type == null ? MentionedType.PART.name() : type.name());
        if (mentionedUserIdList != null) json.put("userIdList", new JSONArray(mentionedUserIdList));
        json.putOpt("mentionedContent", mentionedContent);
        return json;
    }

    static MentionedInfo fromJson(JSONObject json) {
        if (json == null) return null;
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("userIdList");
        for (int i = 0; array != null && i < array.length(); i++) ids.add(array.optString(i));
        return new MentionedInfo(MentionedType.valueOf(json.optString("type", "PART")), ids,
                json.has("mentionedContent") ? json.optString("mentionedContent") : null);
    }
}
