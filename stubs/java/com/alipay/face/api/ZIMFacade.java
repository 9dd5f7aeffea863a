/*
 * Stand-in for Alipay face verification's ZIMFacade. getMetaInfos describes this device for the
 * server's certify request. verify runs the camera step for a certifyId: a dialog over the app's
 * current screen with a plain camera frame, where "开始认证" captures the face (code 1000) and
 * "取消" or back leaves the step (1003). It only reports how the step ended; whether the user is
 * verified is for the server to decide when the app tells it. install must have run first, so that
 * the current screen is known.
 */
package com.alipay.face.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    private static Application installedOn;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    /** Starts following which screen of the app is in front (once per Application). */
    public static synchronized void install(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (installedOn == app) return;
        installedOn = app;
        app.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        resumed = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("appName", context.getPackageName())
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("zimVer", "stand-in")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = resumed.get();
            if (certifyId == null || certifyId.isEmpty()) {
                callback.response(new ZIMResponse(2006));
            } else if (activity == null || activity.isFinishing()) {
                callback.response(new ZIMResponse(1001));
            } else {
                showCameraStep(activity, callback);
            }
        });
    }

    private static void showCameraStep(Activity activity, ZIMCallback callback) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(0, Math.round(16 * density), 0, 0);
        View frame = new View(activity);
        frame.setBackgroundColor(0xFF37474F);
        int side = Math.round(160 * density);
        content.addView(frame, new LinearLayout.LayoutParams(side, side));
        TextView hint = new TextView(activity);
        hint.setText("请将面部置于框内");
        hint.setGravity(Gravity.CENTER);
        content.addView(hint);
        new AlertDialog.Builder(activity)
                .setTitle("刷脸认证")
                .setView(content)
                .setPositiveButton("开始认证", (dialog, which) -> callback.response(new ZIMResponse(1000)))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.response(new ZIMResponse(1003)))
                .show();
    }
}

