/*
 * Stands in for the Aliyun HTTPDNS client's kinds of network: which address families it reaches.
 */
package com.alibaba.sdk.android.httpdns;

public enum NetType {
    none, v4, v6, both
}
