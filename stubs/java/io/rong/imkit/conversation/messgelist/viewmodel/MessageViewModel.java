/*
 * Stand-in for RongCloud IMKit's
 * io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel: the model of one open chat.
 * bindConversation picks the conversation type's business processor, which loads the messages;
 * after that the model follows IMCenter's message events for this conversation (received, kept,
 * changed, deleted, cleared) and publishes the rows (uiMessageLiveData), page events
 * (pageEventLiveData) and the new / unread / mention counts. While the page shows, the
 * conversation is kept read. Row clicks play voice messages (-7) and resend failed ones (-1).
 */
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.processor.BaseBusinessProcessor;
import io.rong.imkit.conversation.messgelist.processor.ConversationProcessorFactory;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.event.uievent.ShowLongClickDialogEvent;
import io.rong.imkit.manager.IAudioPlayListener;
import io.rong.imkit.manager.PPAudioPlayManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

/**
 * Keeps uiMessages, oldest first, as the one list that history pages, new and kept messages,
 * deletes and clears edit before refreshAllMessage publishes a copy of it. bindConversation must
 * come first: it clears the lists, removes and re-adds itself as IMCenter listener, then lets the
 * processor's state load, and until it has run the processor-driven calls do nothing. onScrolled
 * keeps scrollToBottom, which decides whether a new message scrolls the list or raises the new and
 * mention counts. set uses postValue when called off the main thread.
 */
public class MessageViewModel extends AndroidViewModel implements IMCenter.MessageEventListener {
    private final MutableLiveData<List<UiMessage>> uiMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<PageEvent> pageEventLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> newMessageUnreadLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> historyMessageUnreadLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> newMentionMessageUnreadLiveData = new MutableLiveData<>();
    private final List<UiMessage> uiMessages = new ArrayList<>();
    private final List<UiMessage> newUnreadMessages = new ArrayList<>();
    private final List<Message> newUnreadMentionMessages = new ArrayList<>();
    private Conversation.ConversationType curConversationType;
    private String curTargetId;
    private BaseBusinessProcessor processor;
    private boolean scrollToBottom = true;
    private boolean foreground;

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindConversation(Conversation.ConversationType type, String targetId, Bundle bundle) {
        IMCenter.getInstance().removeMessageEventListener(this);
        curConversationType = type;
        curTargetId = targetId;
        uiMessages.clear();
        newUnreadMessages.clear();
        newUnreadMentionMessages.clear();
        IMCenter.getInstance().addMessageEventListener(this);
        RongIMClient.getInstance().getConversation(type, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                historyMessageUnreadLiveData.setValue(conversation == null ? 0 : conversation.getUnreadMessageCount());
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        processor = ConversationProcessorFactory.getInstance().getProcessor(type);
        processor.init(this, bundle);
    }

    public Conversation.ConversationType getCurConversationType() {
        return curConversationType;
    }

    public String getCurTargetId() {
        return curTargetId;
    }

    public int getHistoryMessageCount() {
        return processor == null ? 20 : processor.getHistoryMessageCount();
    }

    public LiveData<List<UiMessage>> getUiMessageLiveData() {
        return uiMessageLiveData;
    }

    public MutableLiveData<PageEvent> getPageEventLiveData() {
        return pageEventLiveData;
    }

    public LiveData<Integer> getNewMessageUnreadLiveData() {
        return newMessageUnreadLiveData;
    }

    public LiveData<Integer> getHistoryMessageUnreadLiveData() {
        return historyMessageUnreadLiveData;
    }

    public LiveData<Integer> getNewMentionMessageUnreadLiveData() {
        return newMentionMessageUnreadLiveData;
    }

    /** The rows, oldest first; callers change them and then call refreshAllMessage. */
    public List<UiMessage> getUiMessages() {
        return uiMessages;
    }

    /** Takes a page of history (newest first) in front of the rows shown. */
    public void onGetHistoryMessage(List<Message> messages) {
        boolean first = uiMessages.isEmpty();
        List<UiMessage> older = new ArrayList<>();
        for (Message m : messages) {
            if (findPositionByMessageId(m.getMessageId()) < 0) older.add(new UiMessage(m));
        }
        Collections.reverse(older);
        uiMessages.addAll(0, older);
        refreshAllMessage(first);
    }

    /** Publishes the rows (a copy, so lists can tell old from new); true also scrolls to the end. */
    public void refreshAllMessage(boolean scrollToEnd) {
        set(uiMessageLiveData, new ArrayList<>(uiMessages));
        if (scrollToEnd) executePageEvent(new ScrollToEndEvent());
    }

    public void refreshSingleMessage(UiMessage message) {
        message.setChange(true);
        refreshAllMessage(false);
    }

    public void executePageEvent(PageEvent event) {
        set(pageEventLiveData, event);
    }

    public void executePostPageEvent(PageEvent event) {
        pageEventLiveData.postValue(event);
    }

    public UiMessage findUIMessage(int messageId) {
        int position = findPositionByMessageId(messageId);
        return position < 0 ? null : uiMessages.get(position);
    }

    public UiMessage findUIMessage(String uId) {
        for (UiMessage m : uiMessages) {
            if (uId != null && uId.equals(m.getUId())) return m;
        }
        return null;
    }

    public int findPositionByMessageId(int messageId) {
        for (int i = 0; i < uiMessages.size(); i++) {
            if (uiMessages.get(i).getMessageId() == messageId) return i;
        }
        return -1;
    }

    /** Adds a kept message (its row) at the end and scrolls there. */
    public void onInsertMessage(InsertEvent event) {
        Message message = event.getMessage();
        if (!isCurrent(message) || findPositionByMessageId(message.getMessageId()) >= 0) return;
        uiMessages.add(new UiMessage(message));
        refreshAllMessage(true);
    }

    /** Sends the message anew; a kept failed one leaves the list first. */
    public void reSendMessage(Message message) {
        if (message.getMessageId() != 0) {
            int position = findPositionByMessageId(message.getMessageId());
            if (position >= 0) uiMessages.remove(position);
            IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(),
                    new Message[]{message}, null);
            message.setMessageId(0);
        }
        IMCenter.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    /** The resend mark of a failed message was tapped. */
    public void onWarnClick(UiMessage uiMessage) {
        reSendMessage(uiMessage.getMessage());
    }

    public void onViewClick(int clickType, UiMessage data) {
        if (data == null) return;
        if (clickType == -1) {
            onWarnClick(data);
        } else if (clickType == -7 && data.getContent() instanceof HQVoiceMessage) {
            playVoice(data);
        }
    }

    public boolean onViewLongClick(int clickType, UiMessage data) {
        executePageEvent(new ShowLongClickDialogEvent());
        return true;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy, int headerCount, int footerCount) {
        boolean atEnd = !recyclerView.canScrollVertically(1);
        if (atEnd && !scrollToBottom && processor != null && processor.getState() != null) {
            processor.getState().getCurrentState().onScrollToBottom(this);
        }
        scrollToBottom = atEnd;
    }

    public boolean isScrollToBottom() {
        return scrollToBottom;
    }

    public void onRefresh() {
        if (processor != null) processor.getState().getCurrentState().onRefresh(this);
    }

    /** The new-message bar was tapped. */
    public void newMessageBarClick() {
        if (processor != null) processor.getState().getCurrentState().onNewMessageBarClick(this);
    }

    /** The new-mention bar was tapped. */
    public void newMentionMessageBarClick() {
        if (processor != null) processor.getState().getCurrentState().onNewMentionMessageBarClick(this);
    }

    public void onLoadMore() {
        if (processor != null) processor.getState().getCurrentState().onLoadMore(this);
    }

    /** While the page shows, what arrives is read. */
    public void onResume() {
        foreground = true;
        markRead();
    }

    public void onPause() {
        foreground = false;
    }

    public void onStop() {
        foreground = false;
    }

    public void onDestroy() {
        IMCenter.getInstance().removeMessageEventListener(this);
    }

    public boolean onBackPressed() {
        return false;
    }

    /** Forwarding needs the kit's target picker, which the app never opens: nothing to forward. */
    public void forwardMessage(Intent data) {
    }

    /** Messages that do not count as new: the user's own, and types not counted as unread. */
    public boolean filterMessageToHideNewMessageBar(UiMessage message) {
        return message.getMessageDirection() == Message.MessageDirection.SEND
                || !ImCloud.kept(message.getContent());
    }

    public void addUnreadNewMessage(UiMessage message) {
        newUnreadMessages.add(message);
    }

    public void cleanUnreadNewCount() {
        newUnreadMessages.clear();
    }

    /** Publishes the new-message count; true also re-reads the conversation as read. */
    public void processNewMessageUnread(boolean read) {
        set(newMessageUnreadLiveData, newUnreadMessages.size());
        if (read) markRead();
    }

    /** Counts a message that mentions the connected user while the list is not at its end. */
    public void updateMentionMessage(Message message) {
        MentionedInfo info = message.getContent() == null ? null : message.getContent().getMentionedInfo();
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (info == null || scrollToBottom || !RongConfigCenter.conversationConfig().isShowNewMentionMessageBar()) return;
        if (info.getType() == MentionedInfo.MentionedType.ALL
                || (info.getMentionedUserIdList() != null && info.getMentionedUserIdList().contains(me))) {
            newUnreadMentionMessages.add(message);
            updateNewMentionMessageUnreadBar();
        }
    }

    public List<Message> getNewUnReadMentionMessages() {
        return newUnreadMentionMessages;
    }

    public void updateNewMentionMessageUnreadBar() {
        set(newMentionMessageUnreadLiveData, newUnreadMentionMessages.size());
    }

    public void hideNewMentionMessageBar() {
        newUnreadMentionMessages.clear();
        updateNewMentionMessageUnreadBar();
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeMessageEventListener(this);
        super.onCleared();
    }

    // ---- IMCenter's message events ----

    @Override
    public void onReceived(Message message) {
        if (!isCurrent(message) || !ImCloud.kept(message.getContent())) return;
        if (processor != null) processor.getState().getCurrentState().onReceived(this, new UiMessage(message), 0, false, false);
        if (foreground) markRead();
    }

    @Override
    public void onAdded(Message message) {
        onInsertMessage(new InsertEvent(message));
    }

    @Override
    public void onChanged(Message message) {
        UiMessage row = isCurrent(message) ? findUIMessage(message.getMessageId()) : null;
        if (row == null) return;
        row.setMessage(message);
        refreshSingleMessage(row);
    }

    @Override
    public void onDeleted(Conversation.ConversationType type, String targetId, List<Message> messages) {
        if (type != curConversationType || !targetId.equals(curTargetId)) return;
        for (Message m : messages) {
            int position = findPositionByMessageId(m.getMessageId());
            if (position >= 0) uiMessages.remove(position);
        }
        refreshAllMessage(false);
    }

    @Override
    public void onHistoryCleared(Conversation.ConversationType type, String targetId, long upTo) {
        if (type != curConversationType || !targetId.equals(curTargetId)) return;
        uiMessages.removeIf(m -> upTo <= 0 || m.getSentTime() <= upTo);
        refreshAllMessage(false);
    }

    private boolean isCurrent(Message message) {
        return message.getConversationType() == curConversationType && curTargetId != null
                && curTargetId.equals(message.getTargetId());
    }

    private void markRead() {
        if (curConversationType != null && curConversationType != Conversation.ConversationType.CHATROOM) {
            IMCenter.getInstance().clearMessagesUnreadStatus(curConversationType, curTargetId, null);
        }
    }

    /** Plays a voice message (fetching its file first), or stops it when it plays. */
    private void playVoice(UiMessage row) {
        PPAudioPlayManager player = PPAudioPlayManager.getInstance();
        if (row.isPlaying()) {
            player.stopPlay(getApplication());
            return;
        }
        HQVoiceMessage voice = (HQVoiceMessage) row.getContent();
        if (voice.getLocalPath() == null) {
            row.setState(UiMessage.STATE_PROGRESS);
            refreshSingleMessage(row);
            RongIMClient.getInstance().downloadMediaMessage(row.getMessage(), new IRongCallback.IDownloadMediaMessageCallback() {
                @Override
                public void onSuccess(Message message) {
                    row.setState(UiMessage.STATE_NORMAL);
                    playVoice(row);
                }

                @Override
                public void onProgress(Message message, int progress) {
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode code) {
                    row.setState(UiMessage.STATE_ERROR);
                    refreshSingleMessage(row);
                }

                @Override
                public void onCanceled(Message message) {
                    row.setState(UiMessage.STATE_NORMAL);
                    refreshSingleMessage(row);
                }
            });
            return;
        }
        row.getMessage().getReceivedStatus().setListened();
        player.startPlay(getApplication(), voice.getLocalPath(), new IAudioPlayListener() {
            @Override
            public void onStart(android.net.Uri uri) {
                row.setPlaying(true);
                refreshSingleMessage(row);
            }

            @Override
            public void onStop(android.net.Uri uri) {
                row.setPlaying(false);
                refreshSingleMessage(row);
            }

            @Override
            public void onComplete(android.net.Uri uri) {
                row.setPlaying(false);
                refreshSingleMessage(row);
            }
        });
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value);
        else data.postValue(value);
    }
}
