/*
 * A value that Cache can store: it writes itself out as one JSON object, and Cache rebuilds it
 * through the class's constructor that takes that object.
 */
package com.garrenex.android.framework.repo.local

import org.json.JSONObject

interface CacheSerialize {
    fun serial(): JSONObject
}
