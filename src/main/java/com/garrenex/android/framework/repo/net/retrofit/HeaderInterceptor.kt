/*
 * Adds a fixed set of client headers (platform, device ids, app version, channel, process name,
 * access token) to every outgoing OkHttp request, and stops requests that need a login when no
 * token is held. Requests flagged with a true tf-ignore-token header, or whose path contains the
 * token endpoint, get the headers and always go to the network. All other requests need a
 * non-empty access token. Without one, the request is recorded in pendingRequests and a locally
 * built 4001 response is returned without calling the chain. The pending list is guarded by this
 * instance's monitor and is emptied after any token-bearing request returns.
 */
package com.garrenex.android.framework.repo.net.retrofit

import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.utils.getAppVersionName
import com.garrenex.android.framework.utils.getChannel
import com.garrenex.android.framework.utils.getCurrentProcessName
import com.garrenex.android.framework.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class HeaderInterceptor : Interceptor {

    /**
     * Requests turned away for lack of a token. The list is only appended to and cleared here,
     * both inside synchronized(this).
     */
    private val pendingRequests = mutableListOf<Request>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Segments are joined without a leading slash, so "/api/v1/oauth2/token" becomes
        // "api/v1/oauth2/token". Because contains() is used, any longer path holding that text is
        // also exempt.
        val pathSegment = request.url.pathSegments.joinToString("/")
        val newBuilder = request.newBuilder()
        // toBoolean() gives true only for "true", ignoring case. A missing header gives null and
        // any other value gives false; both fall through to the token check.
        val ignoreToken = request.header("tf-ignore-token")?.toBoolean()

        // Exempt requests are never queued. They still carry an access-token header holding
        // whatever the login manager currently returns.
        if (ignoreToken == true || pathSegment.contains("api/v1/oauth2/token")) {
            LogUtils.i("ccrrcc", "path=$pathSegment")
            // 不校验 token 的接口，直接追加内部头部
            newBuilder.addHeader(
                "platform",
                "ANDROID"
            ).addHeader(
                "x-attr-device-id",
                Constant.getDeviceId()
            ).addHeader(
                "app-version",
                getAppVersionName()
            ).addHeader("qd", getChannel())
                .addHeader("User-Agent", "android")
                .addHeader("referer", "referer")
                .addHeader("terminal-type", "ANDROID")
                .addHeader("device-id", "device-id")
                .addHeader("oaid", Constant.getOAID()).addHeader("mac", "mac")
                .addHeader("pkg", getCurrentProcessName(BaseApp.getInstance()))
                .addHeader("ua", "ua")
                .addHeader(
                    "access-token",
                    TFLoginInfoManager.getInstance().getAccessToken()
                )
        } else {
            // The token is read here for the emptiness check and read again when the header is
            // added below.
            val accessToken = TFLoginInfoManager.getInstance().getAccessToken()

            // 如果token为空则将请求加入待处理队列中
            if (accessToken.isNullOrEmpty()) {
                // OkHttp may run one interceptor instance on several threads at once, so access to
                // the shared list is serialized.
                synchronized(this) {
                    // The caller then gets a response built locally with code 4001 and a text
                    // body. Since 4001 lies outside 200..299, OkHttp reports it as not successful.
                    pendingRequests.add(request)
                }
                // 返回 4001 响应，防止接口继续执行
                return Response.Builder()
                    .body(
                        ResponseBody.create(
                            "text/plain".toMediaTypeOrNull(),
                            "token为空"
                        )
                    )
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .message("Request is queued due to error 4001")
                    .code(4001)
                    .build()
            }

            // 追加 token 以及内部头部
            val newRequestBuilder = request.newBuilder()
            // addHeader appends rather than replaces, so a header the caller already set, such as
            // User-Agent, is sent with both values.
            newRequestBuilder.addHeader(
                "platform",
                "ANDROID"
            ).addHeader(
                "x-attr-device-id",
                Constant.getDeviceId()
            ).addHeader(
                "app-version",
                getAppVersionName()
            ).addHeader("qd", getChannel())
                .addHeader("User-Agent", "android")
                .addHeader("referer", "referer")
                .addHeader("terminal-type", "ANDROID")
                .addHeader("device-id", "device-id")
                .addHeader("oaid", Constant.getOAID()).addHeader("mac", "mac")
                .addHeader("pkg", getCurrentProcessName(BaseApp.getInstance()))
                .addHeader("ua", "ua")
                .addHeader(
                    "access-token",
                    TFLoginInfoManager.getInstance().getAccessToken()
                )

            // 执行请求
            val response = chain.proceed(newRequestBuilder.build())
            // 请求完成后清空待处理队列
            synchronized(this) {
                // This line runs only after proceed returns normally. If the call throws, the list
                // keeps its entries.
                pendingRequests.clear()
            }
            return response
        }
        // Only the exempt branch reaches this line, because the token branch always returns.
        return chain.proceed(newBuilder.build())
    }
}
