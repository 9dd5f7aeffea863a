/*
 * Stores a youth-mode password per logged-in account in shared preferences, under YOUNG_PWD_KEY
 * followed by the login id. A non-empty stored password is what makes isOpenYounth report youth
 * mode as on, so saving one turns it on and clearing it turns it off.
 */
package com.garrenex.android.helper

import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.local.Preferences

const val CLOSE_YOUNG_MODLE = 2
const val OPEN_YOUNG_MODLE = 1
const val YOUNG_MODLE_OPEN_CLOSE = "open_close_young_modle"
const val YOUNG_PWD_KEY = "pp_young_pwd_key_"

fun saveYoungPassWord(pwd: String?) {
    val loginId = LoginInfoManager.loginId()
    Preferences.getSharedPreferences().edit()
        .putString(
            YOUNG_PWD_KEY + loginId, pwd
        ).apply()
}

/**
 * Writes an empty string instead of removing the key, which isOpenYounth reads as off.
 */
fun clearYoungPassWord() {
    val loginId = LoginInfoManager.loginId()
    Preferences.getSharedPreferences().edit()
        .putString(
            YOUNG_PWD_KEY + loginId, ""
        ).apply()
}

/**
 * With no password saved, the stored value defaults to "", so an empty input matches.
 */
fun checkYoungPws(inputPwd: String?): Boolean {
    val loginId = LoginInfoManager.loginId()
    return Preferences.getSharedPreferences()
        .getString(YOUNG_PWD_KEY + loginId, "")
        .equals(inputPwd)
}

fun isOpenYounth(): Boolean {
    val loginId = LoginInfoManager.loginId()
    val pwd = Preferences.getSharedPreferences().getString(
        YOUNG_PWD_KEY + loginId, ""
    )
    // Null or empty means off, so the last check adds nothing to isNotEmpty.
    return pwd != null && pwd.isNotEmpty() && !"".equals(pwd);
}
