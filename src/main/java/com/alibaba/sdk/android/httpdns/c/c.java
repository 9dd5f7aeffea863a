/*
 * Keeps failover state for the IPv4 and IPv6 server lists held by the superclass, with a current
 * index to try and a last-successful index for each family. A failure is reported with a(ip, port)
 * or c(ip, port), which move the current index forward around the list and return true once it
 * comes back to the last success; d(...) and e(...) record a success. The state is saved to and
 * loaded from SharedPreferences under fixed keys. b(region, ...) replaces the lists and resets the
 * indices when they change, and every persisted change is signalled through the config's a_8().
 */
package com.alibaba.sdk.android.httpdns.c;

import android.content.SharedPreferences;

import java.util.Arrays;

/**
 * httpdns服务ip容灾策略实现类
 */
public class c extends b implements d {

    // 最近一次可用 ipv4 下标
    private int a = 0;
    // 当前 ipv4 下标
    private int b = 0;
    // 最近一次可用 ipv6 下标
    private int c = 0;
    // 当前 ipv6 下标
    private int d = 0;
    /**
     * Supplies the default lists through a_5(), receives a_8() whenever indices or lists change,
     * and provides d() to the port lookups.
     */
    private final com.alibaba.sdk.android.httpdns.e.d b_4;
    // 服务器 ip 列表更新时间
    private long a_5 = 0;

    public c(com.alibaba.sdk.android.httpdns.e.d config) {
        // The superclass starts with the lists, ports and region from config.a_5(), which are the
        // same defaults that b(region, ...) falls back to.
        super(config.a_5().a_5(), config.a_5().getPorts(), config.a_5().b(), config.a_5().a(), config.a_5().getRegion());
        this.b_4 = config;
    }

    /**
     * 返回当前最新ip
     */
    public String b_5() {
        String[] ips = a_5();
        // Returns null instead of throwing when the list is absent or the index is out of range,
        // for example when a(SharedPreferences) restores an index larger than the restored list.
        if (ips != null && b < ips.length && b >= 0) {
            return ips[b];
        }
        return null;
    }

    /**
     * 更新最近一次可用ip
     */
    public boolean d(String ip, int port) {
        String[] ips = a_5();
        int[] ports = getPorts();
        if (ips == null) {
            return false;
        }
        String currentIp = ips[b];
        // A null ports array means any port matches; otherwise the port at the same index must
        // also be equal.
        if (currentIp.equals(ip) && (ports == null || ports[b] == port)) {
            // a_8() runs only when the last-usable index actually moves, so repeated successes on
            // one server do not trigger it.
            if (a != b) {
                a = b;
                b_4.a_8();
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 返回当前最新ipv6
     */
    public String c() {
        String[] ips = b();
        if (ips != null && d < ips.length && d >= 0) {
            return ips[d];
        }
        return null;
    }

    public int getPort() {
        int[] ports = getPorts();
        if (ports != null && b < ports.length && b >= 0) {
            // The port at index b, or -1 when there is none, goes through a_2.a together with
            // b_4.d() to give the returned value.
            return com.alibaba.sdk.android.httpdns.k.a_2.a(ports[b], b_4.d());
        } else {
            return com.alibaba.sdk.android.httpdns.k.a_2.a(-1, b_4.d());
        }
    }

    public int b_4() {
        // This is the IPv6 counterpart of getPort, using index d and the ports from a().
        int[] ports = a();
        if (ports != null && d < ports.length && d >= 0) {
            return com.alibaba.sdk.android.httpdns.k.a_2.a(ports[d], b_4.d());
        } else {
            return com.alibaba.sdk.android.httpdns.k.a_2.a(-1, b_4.d());
        }
    }

    /**
     * 更新最近一次可用 ipv6
     */
    public boolean e(String ip, int port) {
        // Mirrors d(ip, port) for IPv6, with d as the current index and c as the last usable one.
        String[] ips = b();
        int[] ports = a();
        if (ips == null) {
            return false;
        }
        String currentIp = ips[d];
        if (currentIp.equals(ip) && (ports == null || ports[d] == port)) {
            if (c != d) {
                c = d;
                b_4.a_8();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 试用下一个ip
     *
     * @return true如果所有ip都试用过了，否则返回false
     */
    public boolean a(String ip, int port) {
        // IPv4 failures go to the private b(ip, port), and IPv6 failures go to c(ip, port).
        return b(ip, port);
    }

    public boolean c(String ip, int port) {
        String[] ips = b();
        int[] ports = a();
        if (ips == null) {
            return false;
        }
        String currentIp = ips[d];
        // A report for a server other than the current one returns false without moving d, so a
        // late failure from an earlier attempt cannot skip a server.
        if (ip.equals(currentIp) && (ports == null || ports[d] == port)) {
            d++;
            if (d >= ips.length) {
                d = 0;
            }

            if (d == c) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    private boolean b(String ip, int port) {
        String[] ips = a_5();
        int[] ports = getPorts();
        if (ips == null) {
            return false;
        }
        String currentIp = ips[b];
        if (ip.equals(currentIp) && (ports == null || ports[b] == port)) {
            // Advances around the list. With 3 IPs and a = b = 1, a failure at 1 gives b = 2
            // (false), a failure at 2 wraps b to 0 (false), and a failure at 0 gives b = 1 == a
            // (true), so every server has been tried once since the last success.
            b++;
            if (b >= ips.length) {
                b = 0;
            }

            if (b == a) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void a(SharedPreferences.Editor editor) {
        // Writes both lists, the ports, all four indices, the update time and the region;
        // a(SharedPreferences) reads these same keys back, so the key names must stay in step.
        editor.putString("serverIps", com.alibaba.sdk.android.httpdns.k.a_2.a(a_5()));
        editor.putString("ports", com.alibaba.sdk.android.httpdns.k.a_2.a(getPorts()));
        editor.putInt("current", b);
        editor.putInt("last", a);
        editor.putString("serverIpsIpv6", com.alibaba.sdk.android.httpdns.k.a_2.a(b()));
        editor.putString("portsIpv6", com.alibaba.sdk.android.httpdns.k.a_2.a(a()));
        editor.putInt("currentIpv6", d);
        editor.putInt("lastIpv6", c);
        editor.putLong("servers_last_updated_time", a_5);
        editor.putString("server_region", getRegion());
    }

    @Override
    public void a(SharedPreferences preferences) {
        // Each read falls back to the value already in memory, so a missing key reapplies the
        // current list.
        String setting = preferences.getString("serverIps", com.alibaba.sdk.android.httpdns.k.a_2.a(a_5()));
        String[] ips = com.alibaba.sdk.android.httpdns.k.a_2.c_4(setting);
        String portsSetting = preferences.getString("ports", com.alibaba.sdk.android.httpdns.k.a_2.a(getPorts()));
        int[] ports = com.alibaba.sdk.android.httpdns.k.a_2.c(portsSetting);

        String setting2 = preferences.getString("serverIpsIpv6", com.alibaba.sdk.android.httpdns.k.a_2.a(b()));
        String[] ips2 = com.alibaba.sdk.android.httpdns.k.a_2.c_4(setting2);
        String portsSetting2 = preferences.getString("portsIpv6", com.alibaba.sdk.android.httpdns.k.a_2.a(a()));
        int[] ports2 = com.alibaba.sdk.android.httpdns.k.a_2.c(portsSetting2);
        a(preferences.getString("server_region", getRegion()), ips, ports, ips2, ports2);
        // The indices are restored after the lists are applied and default to 0 when absent.
        b = preferences.getInt("current", 0);
        a = preferences.getInt("last", 0);
        d = preferences.getInt("currentIpv6", 0);
        c = preferences.getInt("lastIpv6", 0);
        a_5 = preferences.getLong("servers_last_updated_time", 0);
    }

    /**
     * 判断服务器 ip 是否过期
     *
     * @return true：是 false：否
     */
    public boolean b_6() {
        long expiredTime = System.currentTimeMillis() - a_5;
        // The lists count as expired once 24*60*60*1000 = 86,400,000 ms have passed since a_5;
        // while a_5 is still 0, this is always true.
        return expiredTime >= 24 * 60 * 60 * 1000;
    }

    /**
     * 更新服务器 ip 列表
     *
     * @return 是否有更新
     */
    public boolean b(String region, String[] ips, int[] ports, String[] ipsV6, int[] portsV6) {
        boolean isUpdated = false;
        region = com.alibaba.sdk.android.httpdns.k.a_2.b(region);
        // A null or empty list is replaced by the defaults from b_4.a_5(), and the caller's ports
        // are replaced with the default ports too.
        if (ips == null || ips.length == 0) {
            ips = b_4.a_5().a_5();
            ports = b_4.a_5().getPorts();
        }
        if (ipsV6 == null || ipsV6.length == 0) {
            ipsV6 = b_4.a_5().b();
            portsV6 = b_4.a_5().a();
        }

        // 如果 ipv4 有更新
        if (a(region, ips, ports)) {
            isUpdated = true;
            b = 0;
            a = 0;
        }
        // 如果 ipv6 有更新
        if (a(ipsV6, portsV6)) {
            isUpdated = true;
            d = 0;
            c = 0;
        }

        // ip 列表不一样，更新时间
        if (!com.alibaba.sdk.android.httpdns.k.a_2.a(ips, ports, b_4.a_5().a_5(), b_4.a_5().getPorts()) ||
                !com.alibaba.sdk.android.httpdns.k.a_2.a(ipsV6, portsV6, b_4.a_5().b(), b_4.a_5().a())) {
            a_5 = System.currentTimeMillis();
            // 保存变化的值
            b_4.a_8();
        }
        return isUpdated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality needs the superclass state, the config, all four indices and the timestamp to
        // match.
        if (!super.equals(o)) return false;

        c that = (c) o;
        return a == that.a &&
                b == that.b &&
                c == that.c &&
                d == that.d &&
                a_5 == that.a_5 &&
                b_4.equals(that.b_4);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent.
        return Arrays.hashCode(new Object[]{super.hashCode(), b_4, a, b, c, d, a_5});
    }
}
