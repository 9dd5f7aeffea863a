/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.model.UiMessage: a message as a chat list row holds
 * it, with the row's own state: sending progress or failure, edit and selection marks, whether its
 * voice is playing, a voice-to-text result, and the "changed" mark that tells a list to redraw it.
 */
package io.rong.imkit.model;

import java.util.Map;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {
    /** Row states: shown as sent, failed (resend mark), or in progress. */
    public static final int STATE_NORMAL = 0, STATE_ERROR = 1, STATE_PROGRESS = 2;

    private Message message;
    private int state;
    private int progress;
    private boolean change;
    private boolean edit;
    private boolean selected;
    private boolean playing;
    private int translateStatus;
    private String translatedContent;

    public UiMessage(Message message) {
        setMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    /** Takes the message and the row state its sent status implies. */
    public void setMessage(Message message) {
        this.message = message;
        Message.SentStatus status = message.getSentStatus();
        state = status == Message.SentStatus.SENDING ? STATE_PROGRESS
                : status == Message.SentStatus.FAILED ? STATE_ERROR : STATE_NORMAL;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    /** The sender as the content carries it, else from the user cache, else just the id. */
    public UserInfo getUserInfo() {
        UserInfo info = message.getContent() == null ? null : message.getContent().getUserInfo();
        if (info == null) info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        return info != null ? info : new UserInfo(message.getSenderUserId(), null, null);
    }

    /** The sender's name in a group, none here. */
    public String getNickname() {
        return null;
    }

    public String getDisplayName() {
        String name = getUserInfo().getName();
        return name == null || name.isEmpty() ? message.getSenderUserId() : name;
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getUId() {
        return message.getUId();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public Map<String, String> getExpansion() {
        return message.getExpansion();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    public String getTranslatedContent() {
        return translatedContent;
    }

    public void setTranslatedContent(String translatedContent) {
        this.translatedContent = translatedContent;
    }
}
