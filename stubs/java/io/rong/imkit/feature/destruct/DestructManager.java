/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.feature.destruct.DestructManager: the burn after
 * reading mode of the input bar, and how long a burnt picture stays (seconds). The app's input bar
 * has no switch for the mode, so it is never on.
 */
package io.rong.imkit.feature.destruct;

public final class DestructManager {
    public static final long IMAGE_DESTRUCT_TIME = 30;

    private DestructManager() {
    }

    public static boolean isActive() {
        return false;
    }
}
