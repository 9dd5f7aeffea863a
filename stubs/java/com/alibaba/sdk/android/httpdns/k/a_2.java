/*
 * Stands in for an internal helper of the Aliyun HTTPDNS client that the held c.java calls: lists
 * to and from comma-joined strings, region names, list comparison and the default port.
 */
package com.alibaba.sdk.android.httpdns.k;

import java.util.Arrays;

public final class a_2 {

    private a_2() {}

    public static String a(String[] values) {
        return values == null ? null : String.join(",", values);
    }

    public static String a(int[] values) {
        if (values == null) return null;
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < values.length; i++) joined.append(i == 0 ? "" : ",").append(values[i]);
        return joined.toString();
    }

    public static String[] c_4(String joined) {
        if (joined == null) return null;
        return joined.isEmpty() ? new String[0] : joined.split(",");
    }

    public static int[] c(String joined) {
        if (joined == null) return null;
        if (joined.isEmpty()) return new int[0];
        return Arrays.stream(joined.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    /** A region name as stored: trimmed, lower case, "" for none. */
    public static String b(String region) {
        return region == null ? "" : region.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean a(String[] ips, int[] ports, String[] otherIps, int[] otherPorts) {
        return Arrays.equals(ips, otherIps) && Arrays.equals(ports, otherPorts);
    }

    /** The given port, or the protocol's default one when there is none (not positive). */
    public static int a(int port, boolean https) {
        return port > 0 ? port : https ? 443 : 80;
    }
}
