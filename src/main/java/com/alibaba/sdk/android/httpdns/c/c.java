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
    private int lastIpv4Index = 0;
    // 当前 ipv4 下标
    private int currentIpv4Index = 0;
    // 最近一次可用 ipv6 下标
    private int lastIpv6Index = 0;
    // 当前 ipv6 下标
    private int currentIpv6Index = 0;
    /**
     * Supplies the default lists through a_5(), receives a_8() whenever indices or lists change,
     * and provides d() to the port lookups.
     */
    private final com.alibaba.sdk.android.httpdns.e.d config;
    // 服务器 ip 列表更新时间
    private long serverIpsUpdatedTime = 0;

    public c(com.alibaba.sdk.android.httpdns.e.d config) {
        // The superclass starts with the lists, ports and region from config.a_5(), which are the
        // same defaults that b(region, ...) falls back to.
        super(config.a_5().a_5(), config.a_5().getPorts(), config.a_5().b(), config.a_5().a(), config.a_5().getRegion());
        this.config = config;
    }

    /**
     * 返回当前最新ip
     */
    public String b_5() {
        String[] ips = a_5();
        // Returns null instead of throwing when the list is absent or the index is out of range,
        // for example when a(SharedPreferences) restores an index larger than the restored list.
        if (ips != null && currentIpv4Index < ips.length && currentIpv4Index >= 0) {
            return ips[currentIpv4Index];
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
        String currentIp = ips[currentIpv4Index];
        // A null ports array means any port matches; otherwise the port at the same index must
        // also be equal.
        if (currentIp.equals(ip) && (ports == null || ports[currentIpv4Index] == port)) {
            // a_8() runs only when the last-usable index actually moves, so repeated successes on
            // one server do not trigger it.
            if (lastIpv4Index != currentIpv4Index) {
                lastIpv4Index = currentIpv4Index;
                config.a_8();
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
        if (ips != null && currentIpv6Index < ips.length && currentIpv6Index >= 0) {
            return ips[currentIpv6Index];
        }
        return null;
    }

    public int getPort() {
        int[] ports = getPorts();
        if (ports != null && currentIpv4Index < ports.length && currentIpv4Index >= 0) {
            // The port at index currentIpv4Index, or -1 when there is none, goes through a_2.a
            // together with config.d() to give the returned value.
            return com.alibaba.sdk.android.httpdns.k.a_2.a(ports[currentIpv4Index], config.d());
        } else {
            return com.alibaba.sdk.android.httpdns.k.a_2.a(-1, config.d());
        }
    }

    public int b_4() {
        // This is the IPv6 counterpart of getPort, using index currentIpv6Index and the ports
        // from a().
        int[] ports = a();
        if (ports != null && currentIpv6Index < ports.length && currentIpv6Index >= 0) {
            return com.alibaba.sdk.android.httpdns.k.a_2.a(ports[currentIpv6Index], config.d());
        } else {
            return com.alibaba.sdk.android.httpdns.k.a_2.a(-1, config.d());
        }
    }

    /**
     * 更新最近一次可用 ipv6
     */
    public boolean e(String ip, int port) {
        // Mirrors d(ip, port) for IPv6, with currentIpv6Index as the current index and
        // lastIpv6Index as the last usable one.
        String[] ips = b();
        int[] ports = a();
        if (ips == null) {
            return false;
        }
        String currentIp = ips[currentIpv6Index];
        if (currentIp.equals(ip) && (ports == null || ports[currentIpv6Index] == port)) {
            if (lastIpv6Index != currentIpv6Index) {
                lastIpv6Index = currentIpv6Index;
                config.a_8();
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
        String currentIp = ips[currentIpv6Index];
        // A report for a server other than the current one returns false without moving
        // currentIpv6Index, so a late failure from an earlier attempt cannot skip a server.
        if (ip.equals(currentIp) && (ports == null || ports[currentIpv6Index] == port)) {
            currentIpv6Index++;
            if (currentIpv6Index >= ips.length) {
                currentIpv6Index = 0;
            }

            if (currentIpv6Index == lastIpv6Index) {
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
        String currentIp = ips[currentIpv4Index];
        if (ip.equals(currentIp) && (ports == null || ports[currentIpv4Index] == port)) {
            // Advances around the list. With 3 IPs and lastIpv4Index = currentIpv4Index = 1, a
            // failure at 1 gives currentIpv4Index = 2 (false), a failure at 2 wraps it to 0
            // (false), and a failure at 0 gives 1 == lastIpv4Index (true), so every server has
            // been tried once since the last success.
            currentIpv4Index++;
            if (currentIpv4Index >= ips.length) {
                currentIpv4Index = 0;
            }

            if (currentIpv4Index == lastIpv4Index) {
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
        editor.putInt("current", currentIpv4Index);
        editor.putInt("last", lastIpv4Index);
        editor.putString("serverIpsIpv6", com.alibaba.sdk.android.httpdns.k.a_2.a(b()));
        editor.putString("portsIpv6", com.alibaba.sdk.android.httpdns.k.a_2.a(a()));
        editor.putInt("currentIpv6", currentIpv6Index);
        editor.putInt("lastIpv6", lastIpv6Index);
        editor.putLong("servers_last_updated_time", serverIpsUpdatedTime);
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
        currentIpv4Index = preferences.getInt("current", 0);
        lastIpv4Index = preferences.getInt("last", 0);
        currentIpv6Index = preferences.getInt("currentIpv6", 0);
        lastIpv6Index = preferences.getInt("lastIpv6", 0);
        serverIpsUpdatedTime = preferences.getLong("servers_last_updated_time", 0);
    }

    /**
     * 判断服务器 ip 是否过期
     *
     * @return true：是 false：否
     */
    public boolean b_6() {
        long expiredTime = System.currentTimeMillis() - serverIpsUpdatedTime;
        // The lists count as expired once 24*60*60*1000 = 86,400,000 ms have passed since
        // serverIpsUpdatedTime; while it is still 0, this is always true.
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
        // A null or empty list is replaced by the defaults from config.a_5(), and the caller's
        // ports are replaced with the default ports too.
        if (ips == null || ips.length == 0) {
            ips = config.a_5().a_5();
            ports = config.a_5().getPorts();
        }
        if (ipsV6 == null || ipsV6.length == 0) {
            ipsV6 = config.a_5().b();
            portsV6 = config.a_5().a();
        }

        // 如果 ipv4 有更新
        if (a(region, ips, ports)) {
            isUpdated = true;
            currentIpv4Index = 0;
            lastIpv4Index = 0;
        }
        // 如果 ipv6 有更新
        if (a(ipsV6, portsV6)) {
            isUpdated = true;
            currentIpv6Index = 0;
            lastIpv6Index = 0;
        }

        // ip 列表不一样，更新时间
        if (!com.alibaba.sdk.android.httpdns.k.a_2.a(ips, ports, config.a_5().a_5(), config.a_5().getPorts()) ||
                !com.alibaba.sdk.android.httpdns.k.a_2.a(ipsV6, portsV6, config.a_5().b(), config.a_5().a())) {
            serverIpsUpdatedTime = System.currentTimeMillis();
            // 保存变化的值
            config.a_8();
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
        return lastIpv4Index == that.lastIpv4Index &&
                currentIpv4Index == that.currentIpv4Index &&
                lastIpv6Index == that.lastIpv6Index &&
                currentIpv6Index == that.currentIpv6Index &&
                serverIpsUpdatedTime == that.serverIpsUpdatedTime &&
                config.equals(that.config);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent.
        return Arrays.hashCode(new Object[]{super.hashCode(), config, lastIpv4Index, currentIpv4Index, lastIpv6Index, currentIpv6Index, serverIpsUpdatedTime});
    }
}
