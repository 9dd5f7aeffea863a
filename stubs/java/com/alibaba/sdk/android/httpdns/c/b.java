/*
 * Stands in for an internal class of the Aliyun HTTPDNS client that the held c.java extends: the
 * HTTPDNS servers' IPv4 and IPv6 addresses with their ports (null: the default port) and the
 * region they serve.
 */
package com.alibaba.sdk.android.httpdns.c;

import java.util.Arrays;
import java.util.Objects;

public class b {

    private String region;
    private String[] ips;
    private int[] ports;
    private String[] ipsV6;
    private int[] portsV6;

    public b(String[] ips, int[] ports, String[] ipsV6, int[] portsV6, String region) {
        this.ips = ips;
        this.ports = ports;
        this.ipsV6 = ipsV6;
        this.portsV6 = portsV6;
        this.region = region;
    }

    /** The IPv4 addresses. */
    public String[] a_5() {
        return ips;
    }

    public int[] getPorts() {
        return ports;
    }

    /** The IPv6 addresses. */
    public String[] b() {
        return ipsV6;
    }

    /** The IPv6 ports. */
    public int[] a() {
        return portsV6;
    }

    public String getRegion() {
        return region;
    }

    /** Sets the region and IPv4 servers; true when they differ from before. */
    public boolean a(String region, String[] ips, int[] ports) {
        boolean changed = !Objects.equals(this.region, region) || !Arrays.equals(this.ips, ips) || !Arrays.equals(this.ports, ports);
        this.region = region;
        this.ips = ips;
        this.ports = ports;
        return changed;
    }

    /** Sets the IPv6 servers; true when they differ from before. */
    public boolean a(String[] ipsV6, int[] portsV6) {
        boolean changed = !Arrays.equals(this.ipsV6, ipsV6) || !Arrays.equals(this.portsV6, portsV6);
        this.ipsV6 = ipsV6;
        this.portsV6 = portsV6;
        return changed;
    }

    public void a(String region, String[] ips, int[] ports, String[] ipsV6, int[] portsV6) {
        a(region, ips, ports);
        a(ipsV6, portsV6);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        b that = (b) o;
        return Objects.equals(region, that.region) && Arrays.equals(ips, that.ips) && Arrays.equals(ports, that.ports)
                && Arrays.equals(ipsV6, that.ipsV6) && Arrays.equals(portsV6, that.portsV6);
    }

    @Override
    public int hashCode() {
        return Objects.hash(region, Arrays.hashCode(ips), Arrays.hashCode(ports), Arrays.hashCode(ipsV6), Arrays.hashCode(portsV6));
    }
}
