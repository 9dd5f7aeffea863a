/*
 * Response type that extends BaseResult with a nullable ExclusiveCSInfo payload in data.
 */
package com.garrenex.android.framework.bean

    class ExclusiveCSInfoResult: BaseResult(){
        var data:ExclusiveCSInfo? = null
    }
