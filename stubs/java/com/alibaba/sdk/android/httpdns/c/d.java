/*
 * Stands in for an internal interface of the Aliyun HTTPDNS client that the held c.java implements:
 * state that is saved to and restored from SharedPreferences.
 */
package com.alibaba.sdk.android.httpdns.c;

import android.content.SharedPreferences;

public interface d {
    void a(SharedPreferences.Editor editor);

    void a(SharedPreferences preferences);
}
