/*
 * Serializable province, city and area triple; any part may be null.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class Address(
    var province: String?,
    var city: String?,
    var area: String?
) : Serializable
