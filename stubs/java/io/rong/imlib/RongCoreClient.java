/*
 * Stand-in for RongCloud's io.rong.imlib.RongCoreClient: the core view of the connection that
 * RongIMClient holds (current user, paged message reads).
 */
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return ImCloud.clientUser();
    }

    /** A page of kept messages sent before option.dataTime (0 = the newest), newest first. */
    public void getMessages(Conversation.ConversationType type, String targetId, HistoryMessageOption option,
                            IRongCoreCallback.IGetMessageCallback callback) {
        String user = getCurrentUserId();
        if (user == null) {
            RongIMClient.post(() -> callback.onComplete(null, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        List<Message> list = ImCloud.history(user, type, targetId, 0, option.getDataTime(), option.getCount());
        RongIMClient.post(() -> callback.onComplete(list, null));
    }
}
