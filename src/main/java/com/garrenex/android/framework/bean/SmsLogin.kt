/*
 * Phone number and SMS code pair used to log in; both are non-null.
 */
package com.garrenex.android.framework.bean

data class SmsLogin (
        val phoneNumber: String,
        val smsCode: String
)
