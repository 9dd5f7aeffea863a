/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.feature.resend.ResendManager: the messages waiting
 * to be sent again once the connection is back. A message sent without a connection fails at
 * once here (the user resends it by hand), so none waits.
 */
package io.rong.imkit.feature.resend;

public class ResendManager {
    private static final ResendManager INSTANCE = new ResendManager();

    public static ResendManager getInstance() {
        return INSTANCE;
    }

    public boolean needResend(int messageId) {
        return false;
    }
}
