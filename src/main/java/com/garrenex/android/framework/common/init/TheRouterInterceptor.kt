/*
 * Logs each route request under the RouteTest tag and always passes it on unchanged, so navigation
 * is never blocked or redirected here.
 */
package com.garrenex.android.framework.common.init

import com.garrenex.android.framework.utils.LogUtils
import com.therouter.router.RouteItem
import com.therouter.router.interceptor.InterceptorCallback
import com.therouter.router.interceptor.RouterInterceptor

class TheRouterInterceptor : RouterInterceptor {
    override fun process(routeItem: RouteItem, callback: InterceptorCallback) {
        LogUtils.d("RouteTest", "process:$routeItem")
        callback.onContinue(routeItem)
    }
}
