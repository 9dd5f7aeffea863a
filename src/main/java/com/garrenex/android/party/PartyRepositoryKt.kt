/*
 * Helpers that build org.json objects and read object lists, uids and seat indexes.
 */
@file:JvmName("PartyRepositoryKt")

package com.garrenex.android.party

import org.json.JSONArray
import org.json.JSONObject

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
