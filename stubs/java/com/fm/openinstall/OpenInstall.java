/*
 * Stands in for the OpenInstall SDK (install attribution by OpenInstall's servers), not rebuilt.
 * There is no attribution server here: an install has no attributed data. A wake-up carries the
 * query parameters of the link that opened the app (the intent's data URI), as a JSON object.
 * Answers come on the main thread.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

public final class OpenInstall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static boolean serialEnabled = true, clipBoardEnabled = true;

    private OpenInstall() {}

    public static void serialEnabled(boolean enabled) {
        serialEnabled = enabled;
    }

    public static void clipBoardEnabled(boolean enabled) {
        clipBoardEnabled = enabled;
    }

    public static void preInit(Context context) {
        OpenInstall.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        preInit(context);
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (context == null) throw new IllegalStateException("OpenInstall.init has not been called");
        MAIN.post(() -> adapter.onInstall(new AppData("", "")));
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (context == null) throw new IllegalStateException("OpenInstall.init has not been called");
        Uri uri = intent == null ? null : intent.getData();
        JSONObject data = new JSONObject();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                try {
                    data.put(name, uri.getQueryParameter(name));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        String channel = data.optString("channelCode");
        MAIN.post(() -> adapter.onWakeUp(new AppData(channel, data.length() == 0 ? "" : data.toString())));
    }
}
