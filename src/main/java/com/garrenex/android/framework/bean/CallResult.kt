/*
 * Response envelope whose payload sits in data: a status code (ResultCode.SUCCESS, 200, is
 * success), a message and an ErrorObject.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.net.retrofit.ResultCode

open class CallResult<out T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
    val errorData: ErrorObject? = null
) {
    val isSuccess: Boolean
        get() = code == ResultCode.SUCCESS.code
}
