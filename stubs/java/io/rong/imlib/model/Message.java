/*
 * Stand-in for RongCloud's io.rong.imlib.model.Message: one message as one user's side holds it,
 * with its local id, the cloud-wide uId, direction, sender, times, status, content, extra and
 * expansion. Each user of the cloud (io.rong.imlib.ImCloud) keeps its own copies.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import io.rong.common.ParcelUtils;
import io.rong.imlib.ImCloud;

public class Message implements Parcelable {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    /**
     * This stub has only these four states, while RongCloud's SentStatus also has others, such as
     * RECEIVED and DESTROYED, so valueOf on one of those names throws here.
     */
    public enum SentStatus {
        SENDING, FAILED, SENT, READ
    }

    /** The receiving side's state, as flag bits: 1 = read, 2 = listened, 4 = downloaded. */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            return (flag & 1) != 0;
        }

        public void setRead() {
            flag |= 1;
        }

        public boolean isListened() {
            return (flag & 2) != 0;
        }

        public void setListened() {
            flag |= 2;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private String uId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private Map<String, String> expansion;
    private boolean canIncludeExpansion;
    private ReadReceiptInfo readReceiptInfo;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.setContent(content);
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    /** Also sets the object name from the content type's MessageTag. */
    public void setContent(MessageContent content) {
        this.content = content;
        if (content != null) {
            io.rong.imlib.MessageTag tag = content.getClass().getAnnotation(io.rong.imlib.MessageTag.class);
            if (tag != null) objectName = tag.value();
        }
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Map<String, String> getExpansion() {
        return expansion;
    }

    public void setExpansion(Map<String, String> expansion) {
        this.expansion = expansion == null ? null : new HashMap<>(expansion);
    }

    public boolean getCanIncludeExpansion() {
        return canIncludeExpansion;
    }

    public void setCanIncludeExpansion(boolean canIncludeExpansion) {
        this.canIncludeExpansion = canIncludeExpansion;
    }

    public ReadReceiptInfo getReadReceiptInfo() {
        return readReceiptInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The content travels as its type name and encode() bytes, as between users of the cloud. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, conversationType == null ? null : conversationType.name());
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, messageId);
        ParcelUtils.writeToParcel(dest, uId);
        ParcelUtils.writeToParcel(dest, messageDirection == null ? null : messageDirection.name());
        ParcelUtils.writeToParcel(dest, senderUserId);
        ParcelUtils.writeToParcel(dest, receivedStatus.getFlag());
        ParcelUtils.writeToParcel(dest, sentStatus == null ? null : sentStatus.name());
        ParcelUtils.writeToParcel(dest, receivedTime);
        ParcelUtils.writeToParcel(dest, sentTime);
        ParcelUtils.writeToParcel(dest, objectName);
        dest.writeByteArray(content == null ? null : content.encode());
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, expansion);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            String type = ParcelUtils.readFromParcel(in);
            m.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.targetId = ParcelUtils.readFromParcel(in);
            m.messageId = ParcelUtils.readIntFromParcel(in);
            m.uId = ParcelUtils.readFromParcel(in);
            String direction = ParcelUtils.readFromParcel(in);
            m.messageDirection = direction == null ? null : MessageDirection.valueOf(direction);
            m.senderUserId = ParcelUtils.readFromParcel(in);
            m.receivedStatus = new ReceivedStatus(ParcelUtils.readIntFromParcel(in));
            String sent = ParcelUtils.readFromParcel(in);
            m.sentStatus = sent == null ? null : SentStatus.valueOf(sent);
            m.receivedTime = ParcelUtils.readLongFromParcel(in);
            m.sentTime = ParcelUtils.readLongFromParcel(in);
            m.objectName = ParcelUtils.readFromParcel(in);
            byte[] bytes = in.createByteArray();
            if (bytes != null) m.content = ImCloud.decode(m.objectName, bytes);
            m.extra = ParcelUtils.readFromParcel(in);
            m.expansion = ParcelUtils.readMapFromParcel(in);
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
