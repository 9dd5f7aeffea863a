/*
 * Holds only a private log tag string, visible within this file alone.
 */
package com.garrenex.android.ui.completeuserdata.vm

private const val TAG = "CompleteUserDataVM"
