/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.utils.RouteUtils: the kit's screens and the app's
 * activities that take their place. A conversation opens the registered activity with the extras
 * "targetId" and "ConversationType" (the type's name in lower case).
 */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public final class RouteUtils {
    public enum RongActivityType {
        ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new HashMap<>();

    private RouteUtils() {
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    /** Opens the conversation in the activity registered for it. */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    /** The same, with extras for the conversation screen. */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, android.os.Bundle extras) {
        Class<? extends Activity> activity = activities.get(RongActivityType.ConversationActivity);
        if (activity == null) return;
        Intent intent = new Intent(context, activity);
        intent.putExtra("targetId", targetId);
        intent.putExtra("ConversationType", type.name().toLowerCase(java.util.Locale.ROOT));
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
