/*
 * Stand-in for RongCloud's io.rong.push.pushconfig.PushConfig: which push channels to use.
 */
package io.rong.push.pushconfig;

/**
 * Only the RongCloud channel switch is kept here, while the SDK's builder also sets up vendor push
 * channels such as Huawei and Xiaomi.
 */
public class PushConfig {
    private final boolean rongPush;

    private PushConfig(boolean rongPush) {
        this.rongPush = rongPush;
    }

    public static class Builder {
        private boolean rongPush;

        public Builder enableRongPush(boolean enable) {
            rongPush = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(rongPush);
        }
    }
}
