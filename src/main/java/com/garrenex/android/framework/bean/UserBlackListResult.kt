/*
 * Subclasses BaseResult to carry a nullable page of blacklist data.
 */
package com.garrenex.android.framework.bean

class UserBlackListResult:BaseResult(){
    var data:UserBlackListInfo? = null
}
