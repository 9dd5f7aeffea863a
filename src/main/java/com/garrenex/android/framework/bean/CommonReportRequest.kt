/*
 * Report request payload where every field is required, with no defaults or nullables.
 */
package com.garrenex.android.framework.bean

data class CommonReportRequest (
    var userId: Long,
    var type: String,
    var imgs: List<String>,
    var text: String,
    var category: String
)
