/*
 * A config state read from the Nacos states service, as its raw data.
 */
package com.garrenex.android.framework.bean

class FlintStateResult {
    var data: Map<String, Any?>? = null
}
