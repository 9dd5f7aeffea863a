/*
 * Stands in for the Aliyun HTTPDNS client's entry point: one service per account id.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class HttpDns {

    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {}

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService(context.getApplicationContext(), accountId);
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
