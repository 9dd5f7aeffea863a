/*
 * Response type that extends BaseResult with a nullable FileTokenData payload in data.
 */
package com.garrenex.android.framework.bean

class FileTokenResult : BaseResult() {
    var data: FileTokenData? = null
}
