/*
 * Stands in for the Aliyun HTTPDNS client's choice of address families to resolve.
 */
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both
}
