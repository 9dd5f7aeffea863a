/*
 * Stand-in for the app's customised IMKit sender io.rong.imkit.manager.PPSendImageManager: sends
 * an image message that was kept locally as SENDING; the cloud stores the file and the open chat
 * sees the message turn sent (or failed).
 */
package io.rong.imkit.manager;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Message;

public class PPSendImageManager {
    private static final PPSendImageManager INSTANCE = new PPSendImageManager();

    public static PPSendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImage(Message message) {
        IMCenter.getInstance().sendKept(message, null);
    }
}
