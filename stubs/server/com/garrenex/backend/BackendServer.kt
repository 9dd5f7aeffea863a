/*
 * Stands in for the app's servers on this machine: the main API (MainApiService, api/v1/<kebab-case
 * method>), the party REST paths, Nacos config (nacos/), the pay API (pay/), the H5 pages (h5/),
 * file uploads and downloads (upload, files/), the OkWebSocket endpoint (/ws), socket.io
 * (/socket.io/) and the /_stub/ endpoints that act as another user. One MockWebServer on a free
 * port of 127.0.0.1 serves them all; startForApp() starts it once per JVM and points the app's
 * app.url setting at it. All state is kept in memory (Store) and every answer is worked out from
 * the request.
 */
package com.garrenex.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.InetAddress
import java.net.URLDecoder
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object BackendServer {
    private var server: MockWebServer? = null
    @JvmStatic var url: String = ""
        private set

    /**
     * Starts the server once (later calls return the same URL) and sets System property app.url,
     * again on each call: a test class in another Robolectric sandbox (another class loader, as
     * GraphicsMode NATIVE makes) has its own server and points app.url at that one.
     */
    @JvmStatic
    @Synchronized
    fun startForApp(): String {
        if (server != null) return url.also { System.setProperty("app.url", it) }
        val s = MockWebServer()
        s.dispatcher = Router
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        url = "http://127.0.0.1:${s.port}/"
        System.setProperty("app.url", url)
        // MockWebServer keeps every request it served; drop them so a long run does not grow.
        Thread({ while (true) s.takeRequest() }, "backend-drain").apply { isDaemon = true }.start()
        Store.seed()
        log("backend stand-in serving at $url")
        return url
    }

    /** The last SMS code sent to this phone (what the user would read on it), or null. */
    @JvmStatic
    fun smsCode(phone: String): String? = synchronized(Store) { Accounts.lastSmsCode[phone] }

    @JvmStatic
    fun log(line: String) {
        println("[backend] $line")
    }
}

/** Routes each request by its path: sockets, config, pay, pages, files, /_stub/ and the API. */
object Router : Dispatcher() {
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        return try {
            when {
                path.startsWith("/socket.io") -> SocketIo.handle(request)
                path == "/ws" || request.getHeader("Upgrade").equals("websocket", true) -> AppSocket.upgrade(request)
                path.startsWith("/h5/") -> Pages.h5(path.removePrefix("/h5/"), request)
                path.startsWith("/files/") -> Files.get(path.removePrefix("/files/"))
                else -> synchronized(Store) { api(Call(request), path) }
            }
        } catch (e: ApiError) {
            e.response()
        } catch (e: Exception) {
            BackendServer.log("error on ${request.method} $path: $e")
            e.printStackTrace()
            ApiError(500, "服务器错误: $e", 500).response()
        }
    }

    fun api(call: Call, path: String): MockResponse {
        when {
            path.startsWith("/nacos/") -> return Pages.nacos(call)
            path.startsWith("/pay/") -> return json(Commerce.pay(call, path.removePrefix("/pay")))
            path == "/upload" -> return json(Files.upload(call))
            path.startsWith("/_stub/as/") -> return StubEndpoints.actAs(call, path.removePrefix("/_stub/as/"))
            path.startsWith("/_stub/") -> return json(StubEndpoints.handle(call, path.removePrefix("/_stub/")))
        }
        call.user?.let { Social.checkLoginBan(it) }
        Party.route(call, path)?.let { return json(it) }
        val name = path.removePrefix("/api/v1/")
        val handler = Api.handlers[name] ?: throw ApiError(404, "no such method: $path", 404)
        val fields = handler(call) ?: emptyMap<String, Any?>()
        val ok = if (name in Api.callResults) 200 else 0
        return json(linkedMapOf<String, Any?>("code" to ok, "message" to "ok") + fields)
    }

    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    fun json(body: Any?, status: Int = 200): MockResponse =
        MockResponse().setResponseCode(status)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(body))
}

/**
 * A business error: the app reads non-2xx answers as failures and parses their body into the
 * result bean, so the code and message travel with an HTTP error status.
 */
class ApiError(val code: Int, message: String, private val http: Int = 400, private val extra: Map<String, Any?> = emptyMap()) :
    Exception(message) {
    fun response(): MockResponse = Router.json(mapOf("code" to code, "message" to message) + extra, http)
}

fun fail(message: String, code: Int = 4002): Nothing = throw ApiError(code, message)

/** One request: its query, its JSON or form body, and the user its access token belongs to. */
class Call(val request: RecordedRequest, tokenOverride: String? = null) {
    val method: String = request.method ?: "GET"
    val query: Map<String, String> = request.requestUrl?.let { u ->
        u.queryParameterNames.associateWith { u.queryParameter(it).orEmpty() }
    } ?: emptyMap()
    val parts = HashMap<String, ByteArray>()
    val body: Map<String, Any?> = parseBody()
    val token: String? = tokenOverride ?: request.getHeader("access-token")?.takeIf { it.isNotEmpty() }
        ?: request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
        ?: query["access_token"]
    val user: User? = Store.userByToken(token)

    /** The logged-in user; a missing or stale token answers 401 so the app refreshes or logs out. */
    fun me(): User = user ?: throw ApiError(401, "Token失效", 401)

    fun str(vararg names: String): String? {
        for (n in names) {
            query[n]?.let { return it }
            body[n]?.let { return if (it is Double && it == Math.floor(it)) it.toLong().toString() else it.toString() }
        }
        return null
    }

    fun long(vararg names: String): Long? = str(*names)?.toDoubleOrNull()?.toLong()
    fun int(vararg names: String): Int? = long(*names)?.toInt()
    fun bool(vararg names: String): Boolean? = str(*names)?.let { it == "true" || it == "1" }

    /** A user named by a query or body field, or 404 with a message the app shows. */
    fun userArg(vararg names: String): User = long(*names)?.let { Store.users[it] } ?: fail("用户不存在")

    private fun parseBody(): Map<String, Any?> {
        val type = request.getHeader("Content-Type").orEmpty()
        val buffer: Buffer = request.body.clone()
        if (buffer.size == 0L) return emptyMap()
        if (type.startsWith("multipart/")) {
            val boundary = type.substringAfter("boundary=").trim('"')
            val fields = HashMap<String, Any?>()
            MultipartReader(buffer, boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    val bytes = part.body.readByteArray()
                    if (disposition.contains("filename=")) parts[name] = bytes else fields[name] = String(bytes)
                }
            }
            return fields
        }
        val text = buffer.readUtf8()
        if (type.startsWith("application/x-www-form-urlencoded")) {
            return text.split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        }
        return parseJsonObject(text)
    }
}

@Suppress("UNCHECKED_CAST")
fun parseJsonObject(text: String): Map<String, Any?> = try {
    (Router.gson.fromJson(text, Any::class.java) as? Map<String, Any?>) ?: emptyMap()
} catch (e: Exception) {
    emptyMap()
}

fun Any?.asLong(): Long? = when (this) {
    is Number -> toLong()
    is String -> toDoubleOrNull()?.toLong()
    else -> null
}

@Suppress("UNCHECKED_CAST")
fun Any?.asMap(): Map<String, Any?> = this as? Map<String, Any?> ?: emptyMap()

fun Any?.asList(): List<Any?> = this as? List<Any?> ?: emptyList()
