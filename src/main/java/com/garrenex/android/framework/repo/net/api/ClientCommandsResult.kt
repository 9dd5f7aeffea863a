/*
 * Wraps a nullable list of commands; when absent the list stays null rather than empty.
 */
package com.garrenex.android.framework.repo.net.api

data class ClientCommandsResult(
    val items: List<ClientCommand>? = null
)
