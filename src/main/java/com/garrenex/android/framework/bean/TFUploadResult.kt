/*
 * Wraps one non-null url string in a BaseResult subclass.
 */
package com.garrenex.android.framework.bean

data class TFUploadResult(val url : String) : BaseResult()
