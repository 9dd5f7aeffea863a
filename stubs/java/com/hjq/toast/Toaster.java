/*
 * Stands in for the Toaster library (com.hjq.toast): shows text as an Android Toast whose view is
 * built by the style given to init, from any thread. debugShow shows only in debug mode.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;

public final class Toaster {

    private static Application application;
    private static BlackToastStyle style = new BlackToastStyle();
    private static boolean debugMode;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {}

    public static void init(Application app, BlackToastStyle toastStyle) {
        application = app;
        if (toastStyle != null) style = toastStyle;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void show(CharSequence text) {
        if (application == null) throw new IllegalStateException("Toaster.init has not been called");
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text));
            return;
        }
        // longer texts stay longer on screen
        Toast toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView view = style.createView(application);
        view.setText(text);
        toast.setView(view);
        toast.show();
    }

    public static void debugShow(CharSequence text) {
        if (debugMode) show(text);
    }
}
