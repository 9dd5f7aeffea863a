package com.garrenex.android.framework.bean

//region typealias
typealias UserInfo = TFCurrentUserData
//endregion
