/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.notification.DefaultInterceptor: decides whether a
 * received message's notification is held back. No notifications are posted here (there is no
 * push), so the answer only matters to the app's own overrides.
 */
package io.rong.imkit.notification;

import io.rong.imlib.model.Message;

public class DefaultInterceptor {
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }
}
