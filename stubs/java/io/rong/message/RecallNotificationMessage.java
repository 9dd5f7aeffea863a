/*
 * Stand-in for RongCloud's io.rong.message.RecallNotificationMessage ("RC:RcNtf"): what a recalled
 * message turns into, on both sides: who recalled it, when, and what type it was.
 */
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    private final String operatorId;
    private final long recallTime;
    private final String originalObjectName;
    private final boolean admin;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
        this.admin = false;
    }

    public RecallNotificationMessage(byte[] data) {
        JSONObject json = JsonContent.parse(data);
        operatorId = json.optString("operatorId");
        recallTime = json.optLong("recallTime");
        originalObjectName = json.optString("originalObjectName");
        admin = json.optBoolean("isAdmin");
        decodeBase(json);
    }

    public String getOperatorId() {
        return operatorId;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public String getOriginalObjectName() {
        return originalObjectName;
    }

    public boolean isAdmin() {
        return admin;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("operatorId", operatorId);
            json.put("recallTime", recallTime);
            json.putOpt("originalObjectName", originalObjectName);
            json.put("isAdmin", admin);
            encodeBase(json);
        } catch (Exception ignored) {
        }
        return JsonContent.bytes(json);
    }
}
