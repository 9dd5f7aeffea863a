/*
 * Stands in for the Aliyun HTTPDNS service (resolution by Aliyun's DNS-over-HTTP servers, which
 * can't be reached here): hosts are resolved in the background by the system resolver and the
 * answers cached for a minute. getIpsByHostAsync never blocks: it gives the cached answer (an
 * expired one too, when allowed) or null, and starts a resolution when the answer is missing or old.
 * With the IP cache on, answers are kept in the SharedPreferences file "httpdns_<account>" across
 * starts.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {

    private static final long TTL_MS = 60_000;

    private final SharedPreferences cacheFile;
    private final com.alibaba.sdk.android.httpdns.e.d config;
    private final Map<String, Entry> cache = new ConcurrentHashMap<>();
    private final Map<String, Boolean> resolving = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private boolean cachedIpEnabled, expiredIpEnabled;

    private static final class Entry {
        final String[] ips, ipv6s;
        final long expiresAt;

        Entry(String[] ips, String[] ipv6s, long expiresAt) {
            this.ips = ips;
            this.ipv6s = ipv6s;
            this.expiresAt = expiresAt;
        }
    }

    HttpDnsService(Context context, String accountId) {
        cacheFile = context.getSharedPreferences("httpdns_" + accountId, Context.MODE_PRIVATE);
        config = new com.alibaba.sdk.android.httpdns.e.d(cacheFile);
        // the failover state of the HTTPDNS servers' addresses, restored from and saved to cacheFile
        config.a(new com.alibaba.sdk.android.httpdns.c.c(config));
    }

    public void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type) {
        for (String host : hosts) resolve(host);
    }

    /** Keeps answers across starts; the second flag drops the kept ones now. */
    public void setCachedIPEnabled(boolean enabled, boolean autoCleanCacheAfterLoad) {
        cachedIpEnabled = enabled;
        if (!enabled) return;
        for (Map.Entry<String, ?> kept : cacheFile.getAll().entrySet()) {
            if (!kept.getKey().startsWith("host_")) continue;
            String[] parts = String.valueOf(kept.getValue()).split("\\|", -1);
            cache.putIfAbsent(kept.getKey().substring(5), new Entry(split(parts[0]), split(parts[1]), Long.parseLong(parts[2])));
        }
        if (autoCleanCacheAfterLoad) {
            SharedPreferences.Editor editor = cacheFile.edit();
            for (String key : cacheFile.getAll().keySet()) if (key.startsWith("host_")) editor.remove(key);
            editor.apply();
        }
    }

    public void setHTTPSRequestEnabled(boolean enabled) {
        config.setHttps(enabled);
    }

    public void setExpiredIPEnabled(boolean enabled) {
        expiredIpEnabled = enabled;
    }

    /** The system resolver keeps its own timeout. */
    public void setTimeoutInterval(int timeoutMs) {
    }

    public HTTPDNSResult getIpsByHostAsync(String host, RequestIpType type) {
        Entry entry = cache.get(host);
        boolean expired = entry == null || entry.expiresAt < System.currentTimeMillis();
        if (expired) resolve(host);
        if (entry == null || (expired && !expiredIpEnabled)) return null;
        String[] none = new String[0];
        return new HTTPDNSResult(host, type == RequestIpType.v6 ? none : entry.ips,
                type == RequestIpType.v4 ? none : entry.ipv6s, expired);
    }

    private void resolve(String host) {
        if (TextUtils.isEmpty(host) || resolving.putIfAbsent(host, true) != null) return;
        executor.execute(() -> {
            try {
                List<String> v4 = new ArrayList<>(), v6 = new ArrayList<>();
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    (address instanceof Inet6Address ? v6 : v4).add(address.getHostAddress());
                }
                Entry entry = new Entry(v4.toArray(new String[0]), v6.toArray(new String[0]), System.currentTimeMillis() + TTL_MS);
                cache.put(host, entry);
                if (cachedIpEnabled) {
                    cacheFile.edit().putString("host_" + host, TextUtils.join(",", entry.ips) + "|"
                            + TextUtils.join(",", entry.ipv6s) + "|" + entry.expiresAt).apply();
                }
            } catch (Exception ignored) {
                // unresolvable: no answer, the caller falls back to its own resolver
            } finally {
                resolving.remove(host);
            }
        });
    }

    private static String[] split(String joined) {
        return joined.isEmpty() ? new String[0] : joined.split(",");
    }
}
