/*
 * Stand-in for RongCloud's io.rong.imlib.ChannelClient: local message writes of the core client,
 * such as an outgoing message kept before its media is sent.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ChannelClient {
    private static final ChannelClient INSTANCE = new ChannelClient();

    public static ChannelClient getInstance() {
        return INSTANCE;
    }

    /** Keeps an outgoing message in the connected user's store only; the channel id is unused. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, String channelId,
                                      boolean read, Message.SentStatus sentStatus, MessageContent content,
                                      long sentTime, IRongCoreCallback.ResultCallback<Message> callback) {
        String user = ImCloud.clientUser();
        if (user == null) {
            RongIMClient.post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(user);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        ImCloud.insert(user, message);
        RongIMClient.post(() -> callback.onSuccess(message));
    }
}
