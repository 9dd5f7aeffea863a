/*
 * Stands in for the Tencent QQ OpenSDK (com.tencent.tauth): a sign-in and share service, not
 * rebuilt. Login and share hand the request to the QQ app by an intent (request code 11101 for
 * login, 10103 for share); without the QQ app the listener gets an error. The QQ app's answer comes
 * back through onActivityResultData: RESULT_OK with a "response" JSON extra completes, RESULT_CANCELED
 * cancels.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_LOGIN = 11101, REQUEST_SHARE = 10103;
    private static boolean permissionGranted;

    private final String appId;
    private final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public static void setIsPermissionGranted(boolean granted, String deviceModel) {
        permissionGranted = granted;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.open.login").setPackage(QQ_PACKAGE)
                .putExtra("appId", appId).putExtra("scope", scope);
        return startQQ(activity, intent, REQUEST_LOGIN, listener) ? 0 : -1;
    }

    /** Nothing is kept between logins here, so there is no session to end. */
    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent("com.tencent.open.share").setPackage(QQ_PACKAGE)
                .putExtra("appId", appId).putExtra("authorities", authorities).putExtras(params);
        startQQ(activity, intent, REQUEST_SHARE, listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_SHARE) return false;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra("response");
        if (response == null) {
            listener.onError(new UiError(-1, "QQ returned no response", null));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "QQ returned bad JSON", response));
        }
        return true;
    }

    private boolean startQQ(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        if (!permissionGranted || intent.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) listener.onError(new UiError(-6, "QQ is not installed", null));
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
