/*
 * Resolves hostnames for OkHttp through an HttpDns service and falls back to the system resolver
 * when that gives nothing. A single lazily created instance configures the service once in init:
 * pre-resolved hosts, local IP cache, HTTPS queries, reuse of expired IPs and a 10-second timeout.
 * lookup takes the non-blocking result and prefers IPv4 addresses when the network supports IPv4.
 * It uses IPv6 only when that is unavailable and the network supports IPv6. Otherwise it records
 * the host in httpDnsErrorHost and calls Dns.SYSTEM.
 */
package com.garrenex.android.framework.repo.net.retrofit

import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.NetType
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.net.HttpDnsNetworkDetector
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.utils.LogUtils
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections

/**
 * httpdns 替换 okhttp dns
 */
class OkHttpDns private constructor() : Dns {

    companion object {

        @Volatile
        private var holder: OkHttpDns? = null

        @JvmStatic
        fun getInstance(): OkHttpDns {
            // Double-checked locking. @Volatile makes a finished instance written by one thread
            // visible to others, so at most one instance is created.
            return holder ?: synchronized(this) {
                holder ?: OkHttpDns().also { holder = it }
            }
        }

    }

    private val dnsService: HttpDnsService = HttpDns.getService(BaseApp.getInstance(), "YOUR_HTTPDNS_ACCOUNT_ID")
    /**
     * Hostnames for which HttpDns produced no usable address. This class only adds to it.
     */
    private val httpDnsErrorHost: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    init {
        // 预解析域名
        dnsService.setPreResolveHosts(arrayListOf("ws.service.example"), RequestIpType.v4)

        // 缓存IP至本地
        dnsService.setCachedIPEnabled(true, true)
        // 使用https请求
        dnsService.setHTTPSRequestEnabled(true)
        // 允许使用过期IP，过期IP会在cache中继续保留，等待异步更新
        dnsService.setExpiredIPEnabled(true)
        // 设置httpdns超时时间，单位毫秒
        dnsService.setTimeoutInterval(10000)
    }

    /**
     * The exception can only come from Dns.SYSTEM, or from parsing a returned IP, in the fallback
     * path.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        // An empty hostname returns an empty list and skips the system resolver entirely.
        if (hostname.isEmpty()) return emptyList()
        // 异步get方式，不会阻塞当前线程
        val httpDnsResult = dnsService.getIpsByHostAsync(hostname, RequestIpType.v4);
        val ipInfo = httpDnsResult?.toString() ?: ""
        LogUtils.i("HttpDns", "httpDns $hostname 解析结果 $ipInfo")
        val addresses = mutableListOf<InetAddress>()
        // 非阻塞接口，失败返回空，可走SystemDns
        if (httpDnsResult != null) {
            val networkType = HttpDnsNetworkDetector.getInstance().getNetType(BaseApp.getInstance())
            val isIpv6Enable = networkType == NetType.v6 || networkType == NetType.both
            val isIpv4Enable = networkType == NetType.v4 || networkType == NetType.both

            // IPv4 wins whenever it is usable. For example, on a network of type both with both
            // lists filled, only the IPv4 addresses are returned.
            if (httpDnsResult.ips != null && httpDnsResult.ips.isNotEmpty() && isIpv4Enable) {
                // getAllByName on an IP literal only parses it and makes no DNS query.
                httpDnsResult.ips.forEach { ip ->
                    InetAddress.getAllByName(ip).toList().let { addresses.addAll(it) }
                }
            } else if (httpDnsResult.ipv6s != null && httpDnsResult.ipv6s.isNotEmpty() && isIpv6Enable) { // 故障降级到IPv6，走IPv6
                httpDnsResult.ipv6s.forEach { ip ->
                    InetAddress.getAllByName(ip).toList().let { addresses.addAll(it) }
                }
            }
        }

        // The list is empty when the result is null, both lists are empty, or the network type
        // supports neither family.
        return if (addresses.isEmpty()) {
            LogUtils.w("HttpDns", "httpDns 未返回IP，走local dns, hostname:$hostname")
            if (!httpDnsErrorHost.contains(hostname)) {
                httpDnsErrorHost.add(hostname)
            }

            Dns.SYSTEM.lookup(hostname)
        } else {
            addresses
        }
    }
}
