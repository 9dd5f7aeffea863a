/*
 * Stand-in for RongCloud's io.rong.imlib.model.Conversation: one entry of a user's conversation
 * list, with its latest message, unread count, pin state and draft, as io.rong.imlib.ImCloud keeps
 * it per user. The list hands out copies, which callers may change freely.
 */
package io.rong.imlib.model;

public class Conversation {
    /**
     * This stub's enum has only these four types, while RongCloud's has more, such as DISCUSSION
     * and CUSTOMER_SERVICE, so valueOf on one of those names throws here.
     */
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private boolean top;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private int latestMessageId;
    private String latestMessageExtra;
    private Message.MessageDirection latestMessageDirection;
    private Message.SentStatus sentStatus;
    private String senderUserId;
    private long sentTime;
    private String draft;

    public Conversation() {
    }

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.conversationType = type;
        conversation.targetId = targetId;
        conversation.conversationTitle = title;
        return conversation;
    }

    /** A copy whose later changes do not reach this one (the content object is shared). */
    public Conversation copy() {
        Conversation c = obtain(conversationType, targetId, conversationTitle);
        c.portraitUrl = portraitUrl;
        c.top = top;
        c.notificationStatus = notificationStatus;
        c.unreadMessageCount = unreadMessageCount;
        c.latestMessage = latestMessage;
        c.latestMessageId = latestMessageId;
        c.latestMessageExtra = latestMessageExtra;
        c.latestMessageDirection = latestMessageDirection;
        c.sentStatus = sentStatus;
        c.senderUserId = senderUserId;
        c.sentTime = sentTime;
        c.draft = draft;
        return c;
    }

    /** Makes the message the latest one of this conversation. */
    public void setLatest(Message message) {
        latestMessage = message.getContent();
        latestMessageId = message.getMessageId();
        latestMessageExtra = message.getExtra();
        latestMessageDirection = message.getMessageDirection();
        sentStatus = message.getSentStatus();
        senderUserId = message.getSenderUserId();
        sentTime = message.getSentTime();
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    /** The extra string of the latest message itself (not of its content). */
    public String getLatestMessageExtra() {
        return latestMessageExtra;
    }

    public Message.MessageDirection getLatestMessageDirection() {
        return latestMessageDirection;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
