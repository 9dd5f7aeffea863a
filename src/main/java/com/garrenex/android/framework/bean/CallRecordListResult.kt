/*
 * Result wrapper holding one page of CallRecordItem entries, possibly null.
 */
package com.garrenex.android.framework.bean

class CallRecordListResult : BaseResult() {
    var data: PageData<CallRecordItem>? = null
}
