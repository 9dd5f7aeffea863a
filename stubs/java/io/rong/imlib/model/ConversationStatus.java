/*
 * Stand-in for RongCloud's io.rong.imlib.model.ConversationStatus: a pin or do-not-disturb change
 * of one conversation, keyed in getStatus() as "1" (notification) and "2" (top).
 */
package io.rong.imlib.model;

import java.util.Map;

public class ConversationStatus {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final Map<String, String> status;

    public ConversationStatus(Conversation.ConversationType type, String targetId, Map<String, String> status) {
        this.conversationType = type;
        this.targetId = targetId;
        this.status = status;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Map<String, String> getStatus() {
        return status;
    }

    public boolean isTop() {
        return "1".equals(status.get("2"));
    }

    public Conversation.ConversationNotificationStatus getNotifyStatus() {
        return "1".equals(status.get("1")) ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
    }
}
