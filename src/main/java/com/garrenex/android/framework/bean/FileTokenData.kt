/*
 * Upload permit from the server: the token and key to send with the file, the address to upload
 * it to, and the URL the stored file is then reachable at.
 */
package com.garrenex.android.framework.bean

data class FileTokenData(
    val token: String? = null,
    val key: String? = null,
    val uploadUrl: String? = null,
    val url: String? = null
)
