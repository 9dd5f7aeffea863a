/*
 * One command record; every field is nullable and defaults to null.
 */
package com.garrenex.android.framework.repo.net.api

data class ClientCommand(
    val id: String? = null,
    val type: String? = null,
    val payload: ClientCommandPayload? = null,
    val status: String? = null
)
