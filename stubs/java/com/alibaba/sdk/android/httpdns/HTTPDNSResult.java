/*
 * Stands in for the Aliyun HTTPDNS client's answer for one host: its IPv4 and IPv6 addresses.
 */
package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;

public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;
    private final boolean expired;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s, boolean expired) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
        this.expired = expired;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    @Override
    public String toString() {
        return "host:" + host + ", ips:" + Arrays.toString(ips) + ", ipv6s:" + Arrays.toString(ipv6s) + ", expired:" + expired;
    }
}
