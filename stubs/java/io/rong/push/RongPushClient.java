/*
 * Stand-in for RongCloud's io.rong.push.RongPushClient: takes the push settings. No push service
 * exists here, so they are only kept.
 */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public final class RongPushClient {
    private static PushConfig config;

    private RongPushClient() {
    }

    public static void setPushConfig(PushConfig pushConfig) {
        config = pushConfig;
    }
}
