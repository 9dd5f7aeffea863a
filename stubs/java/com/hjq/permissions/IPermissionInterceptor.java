/*
 * Stands in for XXPermissions' interceptor: a hook around a request that asks the user. By default
 * the request goes straight to the system and the answer straight to the callback; an interceptor
 * may first explain why (then call request.run(), or not), and may handle a refusal itself.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /** Before the system is asked for the permissions not yet held. */
    default void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        request.run();
    }

    /** After the system's answer, for those refused. */
    default void deniedPermissionRequest(Activity activity, List<String> denied, boolean doNotAskAgain,
                                         OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(denied, doNotAskAgain);
    }
}
