/*
 * File storage for the backend stand-in, in memory. The upload protocol (stands in for the cloud
 * storage that PPImageUploader uploads to): getQiNiuToken(type, channel, suffix) answers data
 * {token, key, uploadUrl, domain, url}; the client then POSTs multipart/form-data to uploadUrl with
 * fields "token", "key" and the file in "file", and gets {"key", "hash", "url"}; the file is then
 * served at url (= domain + key). userUpload stores its multipart "file" part the same way.
 * Seeded pictures (files/seed/...) are small solid-colour PNGs made here, one colour per name.
 */
package com.garrenex.backend

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import java.util.zip.Deflater
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object Files {
    private val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()   // key -> content type, bytes
    private val tokens = ConcurrentHashMap<String, String>()                   // token -> key

    fun token(key: String): String = ("up_" + Store.hex(12)).also { tokens[it] = key }

    fun store(type: String, suffix: String, bytes: ByteArray): String {
        val key = "upload/$type/${Store.hex(8)}.$suffix"
        files[key] = contentType(suffix) to bytes
        return BackendServer.url + "files/" + key
    }

    fun exists(url: String) = url.startsWith(BackendServer.url + "files/") && files.containsKey(url.substringAfter("/files/"))

    /** POST /upload: token + key + file, as getQiNiuToken handed them out. */
    fun upload(c: Call): Map<String, Any?> {
        val token = c.str("token") ?: throw ApiError(401, "缺少上传凭证", 401)
        val key = tokens.remove(token) ?: throw ApiError(401, "上传凭证无效", 401)
        if (c.str("key") != null && c.str("key") != key) throw ApiError(403, "key 与凭证不符", 403)
        val bytes = c.parts["file"] ?: fail("没有文件")
        files[key] = contentType(key.substringAfterLast('.')) to bytes
        val hash = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
        return mapOf("key" to key, "hash" to hash, "url" to BackendServer.url + "files/" + key)
    }

    fun get(key: String): MockResponse {
        val file = files[key] ?: if (key.startsWith("seed/")) ("image/png" to png(key)) else null
        if (file == null) return MockResponse().setResponseCode(404)
        return MockResponse().setHeader("Content-Type", file.first).setBody(Buffer().write(file.second))
    }

    private fun contentType(suffix: String) = when (suffix.lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"
        "mp4" -> "video/mp4"; "aac", "m4a" -> "audio/aac"; "mp3" -> "audio/mpeg"; else -> "application/octet-stream"
    }

    /** A 64×64 PNG of one colour, picked from the name. */
    fun png(name: String): ByteArray {
        val hue = (name.hashCode() and 0xffffff)
        val rgb = byteArrayOf((0x60 + (hue shr 16) % 0x90).toByte(), (0x60 + (hue shr 8 and 0xff) % 0x90).toByte(), (0x60 + (hue and 0xff) % 0x90).toByte())
        val raw = ByteArrayOutputStream()
        repeat(64) { raw.write(0); repeat(64) { raw.write(rgb) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(Buffer().writeInt(data.size).readByteArray())
            val body = type.toByteArray() + data
            out.write(body)
            out.write(Buffer().writeInt(CRC32().apply { update(body) }.value.toInt()).readByteArray())
        }
        chunk("IHDR", Buffer().writeInt(64).writeInt(64).writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0).readByteArray())
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val compressed = ByteArray(4096).let { buf -> ByteArrayOutputStream().also { while (!deflater.finished()) it.write(buf, 0, deflater.deflate(buf)) }.toByteArray() }
        chunk("IDAT", compressed)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
