/*
 * Wraps a Retrofit call so it runs on a coroutine, retries failed attempts and routes the final
 * outcome to a callback on the main thread. The enqueue overloads choose a scope, execute runs the
 * attempts on the IO dispatcher, isSuccessResponse classifies each response, and needRetry decides
 * whether another attempt follows. Once the call has finally failed with a body, callFailed
 * handles it on the main thread: it refreshes the token or logs out for certain codes, and
 * otherwise shows the message. The retry settings are set with retry before enqueue or execute
 * runs. They are shared mutable state, and execute counts them down.
 */
package com.garrenex.android.framework.repo.net.retrofit

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.common.init.TheRouterTaskName
import com.garrenex.android.framework.common.report.ReportELK
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.therouter.TheRouter
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

class RetrofitRequest<T>(private val call: Call<T>, private val responseType: Type) {
    /**
     * Remaining retries. execute decrements it on every retry, so it can go negative, and the
     * lowered value carries over to any later execute on the same instance.
     */
    private var retryCount: Int = 0
    /**
     * Wait before each retry in milliseconds. needRetry overwrites it with 100 when a 511 code
     * arrives.
     */
    private var retryDelay: Long = 0

    /**
     * Returns the same instance for chaining, and JvmOverloads lets Java callers omit the delay.
     */
    @JvmOverloads
    fun retry(count: Int, delay: Long = 0): RetrofitRequest<T> {
        this.retryCount = count
        this.retryDelay = delay
        return this
    }

    fun enqueue(callBack: RequestCallback<in T>?) {
        enqueue(androidScope, callBack)
    }

    /**
     * lifecycleScope is cancelled when the owner is destroyed, so the isActive check below then
     * suppresses the callback.
     */
    fun enqueue(owner: LifecycleOwner, callBack: RequestCallback<in T>?) {
        enqueue(owner.lifecycleScope, callBack)
    }

    fun enqueue(scope: CoroutineScope, callBack: RequestCallback<in T>?) {
        scope.launch {
            val result = execute()
            val isSuccess = result.first
            val body = result.second

            withContext(Dispatchers.Main) {
                // Skips the callback if the scope was cancelled while the request ran.
                if (!isActive) {
                    return@withContext
                }
                if (isSuccess) {
                    callBack?.onRequestSuccess(body)
                } else {
                    // The failure callback may receive null, for example after an exception or an
                    // empty error body.
                    callBack?.onRequestFailure(body)
                }
            }
        }
    }

    suspend fun execute(): Pair<Boolean, T?> {
        return withContext(Dispatchers.IO) {
            // Stays (false, null) if the coroutine is cancelled before the first response arrives.
            var result: Pair<Boolean, T?> = Pair(false, null)
            try {
                do {
                    // A Retrofit Call can be executed only once, so each attempt runs a fresh
                    // clone.
                    val response = call.clone().execute()
                    if (!isActive) {
                        return@withContext result
                    }
                    val responseResult = isSuccessResponse(response)
                    if (responseResult.first) {
                        result = responseResult
                        break
                    }
                    val body = responseResult.second
                    // Example: retryCount 2 with plain failures makes three calls in total. With
                    // retryCount 0 and a 511 body, retries continue until the count reaches -5,
                    // which makes six calls.
                    if (retryCount <= 0 && !needRetry(body)) {
                        result = Pair(false, body)
                        break
                    }

                    LogUtils.w("RetrofitCall", "retrofit call error, retryCount:" + retryCount + ",delay:" + retryDelay)
                    retryCount--
                    //delay
                    delay(retryDelay)
                } while (true)
            } catch (e: Exception) {
                e.printStackTrace()
                // Discards any earlier body, so callFailed is skipped after an exception.
                result = Pair(false, null)
            }
            //call failed.
            val resultBody = result.second
            // Only failures that carry a body reach callFailed.
            if (!result.first && resultBody != null) {
                callFailed(resultBody)
            }
            return@withContext result
        }
    }

    //success flag and body
    private fun isSuccessResponse(response: Response<T>): Pair<Boolean, T?> {
        // HTTP 2xx counts as success even with a null body, and a BaseResult passes regardless of
        // its code. Only a CallResult is checked against the success code.
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                return Pair(true, null)
            }
            when (body) {
                is BaseResult -> {
                    return Pair(true, body)
                }
                is CallResult<*> -> {
                    return if (body.code == ResultCode.SUCCESS.code) {
                        Pair(true, body)
                    } else {
                        Pair(false, body)
                    }
                }
                else -> {
                    return Pair(true, body)
                }
            }
        }

        // On a non-2xx response Retrofit leaves body() null, so the raw error body is parsed with
        // Gson into the same responseType.
        var errorBody = response.body()
        if (errorBody == null) {
            try {
                response.errorBody()?.let {
                    val errorStr = it.string()
                    if (errorStr.isNotEmpty()) {
                        errorBody = JSONUtils.GSON.fromJson(errorStr, responseType)
                    }
                }
            } catch (ignore: Exception) {
                //an unparsable error body is ignored.
            }
        }
        return Pair(false, errorBody)
    }

    /**
     * Called on the main thread when a request finally fails with a body.
     */
    private suspend fun callFailed(result: T) {
        withContext(Dispatchers.Main) {
            if (!isActive) {
                return@withContext
            }
            // Types that are neither BaseResult nor CallResult get code -1 and reach no special
            // branch.
            val (code, errorObject) = when (result) {
                is BaseResult -> {
                    Pair(result.code, result.errorData)
                }
                is CallResult<*> -> {
                    Pair(result.code, result.errorData)
                }
                else -> {
                    Pair(-1, null)
                }
            }
            when (code) {
                // A 401 is reported first. Then the token refresh result decides between logout
                // and a debug toast, and either way the generic message toast is skipped.
                ResultCode.ERROR_CODE_401.code -> {
                    //refresh the token, log out if that fails.
                    reportError(ResultCode.ERROR_CODE_401.desc)
                    val newPcToken = TFLoginInfoManager.instance.refreshToken()
                    if (newPcToken.isNullOrEmpty()) {
                        TFLoginInfoManager.instance.logout(ResultCode.ERROR_CODE_401.code)
                    } else {
                        PromptUtils.showDebugToast("重新获得token成功")
                    }
                    return@withContext
                }
                ResultCode.ERROR_CODE_907.code -> {
                    TFLoginInfoManager.instance.logout(ResultCode.ERROR_CODE_907.code, errorObject)
                    return@withContext
                }
                ResultCode.ERROR_CODE_1008.code -> {
                    PromptUtils.showToast(ResultCode.ERROR_CODE_1008.desc)
                    TFLoginInfoManager.instance.logout(ResultCode.ERROR_CODE_1008.code)
                    return@withContext
                }
                ResultCode.ERROR_CODE_CREDIT_SCORE_LOW_LIMIT.code -> {
                    TheRouter.build(TheRouterTaskName.SHOW_SOCIAL_CREDIT_SCORE_LOW_LIMIT_ACTION).withParcelable("error_data", errorObject).action()
                    return@withContext
                }
                else -> {

                }
            }

            //normal error.
            if (result is BaseResult && !TextUtils.isEmpty(result.message)) {
                // Code 4002 shows its message as a regular toast, while every other BaseResult
                // message goes only to the debug toast.
                if (result.code == 4002) {
                    PromptUtils.showToast(result.message.orEmpty())
                } else {
                    PromptUtils.showDebugToast(result.message.orEmpty())
                }
            } else if (result is CallResult<*> && !TextUtils.isEmpty(result.message)) {
                PromptUtils.showDebugToast(result.message.orEmpty())
            }
        }

    }

    /**
     * retry while response is 511.
     */
    private fun needRetry(body: T?): Boolean {
        val is511 = when (body) {
            is BaseResult -> {
                body.code == ResultCode.ERROR_CODE_511.code
            }
            is CallResult<*> -> {
                body.code == ResultCode.ERROR_CODE_511.code
            }
            else -> {
                false
            }
        }
        // A 511 forces a fixed 100 ms delay on this and later retries, replacing the delay passed
        // to retry.
        if (is511) {
            retryDelay = 100L
        }
        // This lets a 511 retry even after retryCount drops to zero, until retryCount reaches -5.
        return is511 && retryCount > -5
    }

    /**
     * Reports the failed call request to ELK.
     */
    internal fun reportError(event: String) {
        try {
            val request = call.request().toString()
            val token = LoginInfoManager.instance.accessToken
            // The token is written only as a mask, or as empty when there is none, so the real
            // value never enters the report.
            val extInfo = "call:" + request + ", token:" + (if (token.isNullOrEmpty()) "" else "***")
            ReportELK.report(event, "RetrofitRequest", extInfo)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }


    companion object {
        /**
         * The same as request.retry(count), for callers that wrap a request they were handed.
         */
        @JvmStatic
        fun <T> retry(request: RetrofitRequest<T>, count: Int): RetrofitRequest<T> = request.retry(count)
    }
}
