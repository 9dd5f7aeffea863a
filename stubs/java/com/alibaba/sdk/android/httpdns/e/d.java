/*
 * Stands in for an internal class of the Aliyun HTTPDNS client that the held c.java reads: the
 * service's settings. a_5() gives the default server list (none here: no HTTPDNS server can be
 * reached), d() whether HTTPS is used, and a_8() saves the registered state to the service's
 * SharedPreferences.
 */
package com.alibaba.sdk.android.httpdns.e;

import android.content.SharedPreferences;

import com.alibaba.sdk.android.httpdns.c.b;

import java.util.ArrayList;
import java.util.List;

public class d {

    private final SharedPreferences preferences;
    private final b defaults = new b(new String[0], null, new String[0], null, "");
    private final List<com.alibaba.sdk.android.httpdns.c.d> states = new ArrayList<>();
    private boolean https;

    public d(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public b a_5() {
        return defaults;
    }

    public boolean d() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    /** Registers a state and restores it from the preferences. */
    public void a(com.alibaba.sdk.android.httpdns.c.d state) {
        states.add(state);
        state.a(preferences);
    }

    public void a_8() {
        SharedPreferences.Editor editor = preferences.edit();
        for (com.alibaba.sdk.android.httpdns.c.d state : states) state.a(editor);
        editor.apply();
    }
}
