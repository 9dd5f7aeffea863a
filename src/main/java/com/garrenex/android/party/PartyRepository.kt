/*
 * Sends party calls to the main API on the IO dispatcher and parses replies with org.json. request
 * builds the body, executes synchronously and throws on HTTP or "code" failure; the other methods
 * only fix paths, and gifts caches the catalog keyed by a server timestamp.
 */
package com.garrenex.android.party

import android.content.Context
import com.garrenex.android.App
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/*
 * Helpers that build org.json objects and read object lists, uids and seat indexes.
 */
/**
 * Null values are stored as JSONObject.NULL, so the key is kept.
 */
fun json(vararg values: Pair<String, Any?>): JSONObject = JSONObject().apply { values.forEach { put(it.first, it.second ?: JSONObject.NULL) } }

fun JSONArray.objects() = buildList { for (i in 0 until length()) optJSONObject(i)?.let(::add) }

fun JSONObject.objects(key: String) = optJSONArray(key)?.objects().orEmpty()

fun JSONObject.uid() = optLong("uid")

// The list, uid and seat-index helpers in the plain form, with the object as the first argument.
@JvmName("objectsOf") fun objects(value: JSONObject, key: String) = value.objects(key)
@JvmName("uidOf") fun uid(seat: JSONObject) = seat.uid()
@JvmName("seatIndexOf") fun seatIndex(seat: JSONObject) = seat.seatIndex()

/**
 * Host seats and index 100 both give 100, and a missing index gives -1.
 */
fun JSONObject.seatIndex(): Int =
    if (optBoolean("host_seat") || optInt("index", -1) == 100) 100 else optInt("index", -1)

class PartyRepository {
    // Shared client without the HTTP logging interceptor
    private val client = RetrofitService.getHttpClient().newBuilder()
        .apply { interceptors().removeAll { it.javaClass.name == "okhttp3.logging.HttpLoggingInterceptor" } }
        .build()

    /**
     * Form fields take priority over a JSON body, and POST or PUT with neither gets an empty body
     * because OkHttp rejects those methods without one. The result may be a JSONObject or a
     * JSONArray, and a blank reply becomes an empty JSONObject.
     */
    suspend fun request(method: String, path: String, body: JSONObject? = null, form: Map<String, String>? = null): Any = withContext(Dispatchers.IO) {
        val payload = when {
            form != null -> FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
            body != null -> body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            method == "POST" || method == "PUT" -> ByteArray(0).toRequestBody()
            else -> null
        }
        // path must begin with '/'; trimming the base URL keeps the join to a single slash.
        val request = Request.Builder().url(AppUrl.mainApiUrl.trimEnd('/') + path).method(method, payload).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            val value = if (text.isBlank()) JSONObject() else JSONTokener(text).nextValue()
            val root = value as? JSONObject
            val code = root?.opt("code")
            // A present "code" other than 200 counts as failure even on HTTP success
            if (!response.isSuccessful || code != null && (code as? Number)?.toDouble() != 200.0)
                // Throws with the reply's message when it is non-blank, else with a fallback text
                // that includes the HTTP status.
                error(root?.optString("message")?.ifBlank { null } ?: "请求失败 (${response.code})")
            value
        }
    }

    /**
     * The stored timestamp defaults to -2, so it never matches a non-negative server value. A
     * cached catalog that fails to parse falls through to a refetch, and a negative server
     * timestamp means fetching without caching.
     */
    suspend fun gifts(): JSONObject {
        val preference = App.instance.getSharedPreferences("party_gifts", Context.MODE_PRIVATE)
        val modify = request("GET", "/api/v1/gift/last-modify") as JSONObject
        val timestamp = modify.optLong("timestamp", -1)
        val cached = preference.getString("catalog", null)
        if (timestamp >= 0 && timestamp == preference.getLong("timestamp", -2) && cached != null) {
            runCatching { JSONObject(cached) }.getOrNull()?.let { return it }
        }
        val fresh = request("GET", "/api/v1/gift/all") as JSONObject
        if (timestamp >= 0) preference.edit().putLong("timestamp", timestamp).putString("catalog", fresh.toString()).apply()
        return fresh
    }

    suspend fun room(id: Long) = request("GET", "/api/v1/funny-room/data/$id") as JSONObject

    /**
     * For example, id 5 with action "seat" and user 9 gives /api/v1/funny-room/seat/5/9.
     */
    suspend fun action(id: Long, action: String, method: String = "POST", body: JSONObject? = null, target: Long? = null) =
        request(method, "/api/v1/funny-room/$action/$id${if (target == null) "" else "/$target"}", body)
}
