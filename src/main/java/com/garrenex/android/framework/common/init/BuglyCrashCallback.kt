/*
 * Runs when crash handling starts and returns the base class's extra-data map unchanged, so no
 * custom fields are added to reports.
 */
package com.garrenex.android.framework.common.init

import com.tencent.bugly.crashreport.CrashReport

class BuglyCrashCallback : CrashReport.CrashHandleCallback() {
    override fun onCrashHandleStart(crashType: Int, errorType: String?, errorMessage: String?,
                                    stack: String?): MutableMap<String, String> {
        return super.onCrashHandleStart(crashType, errorType, errorMessage, stack)
    }
}
