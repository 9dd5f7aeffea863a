/*
 * Adds a nullable status to TFSimpleUser; data-class equality compares only status.
 */
package com.garrenex.android.framework.bean

data class PKingActor(var status: String? = null) : TFSimpleUser()
