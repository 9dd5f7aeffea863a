/*
 * Records an event for the log-analysis service: event name, source and extra detail go into the
 * app log as one line, which the server-ordered log upload later collects.
 */
package com.garrenex.android.framework.common.report

import com.garrenex.android.framework.utils.LogUtils

object ReportELK {

    @JvmStatic
    fun report(event: String, source: String, extInfo: String?) {
        LogUtils.i("ReportELK", "event:$event, source:$source, ext:$extInfo")
    }
}
