/*
 * Stands in for EasyFloat's answer to an overlay permission request.
 */
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
