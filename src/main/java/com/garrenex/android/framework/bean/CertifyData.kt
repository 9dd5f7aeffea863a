/*
 * Nullable certification fields; implementing Serializable lets instances go through Java
 * serialization.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class CertifyData(
    val name: String?,
    val id_card: String?,
    val face_certify: Boolean?,
    val time: String?
) : Serializable
