/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.manager.hqvoicemessage.HQVoiceMsgDownloadManager:
 * the queue of voice downloads held back until storage may be written. Voice files are fetched
 * when played here (RongIMClient.downloadMediaMessage), so nothing waits in it.
 */
package io.rong.imkit.manager.hqvoicemessage;

public class HQVoiceMsgDownloadManager {
    private static final HQVoiceMsgDownloadManager INSTANCE = new HQVoiceMsgDownloadManager();

    public static HQVoiceMsgDownloadManager getInstance() {
        return INSTANCE;
    }

    public void resumeDownloadService() {
    }
}
