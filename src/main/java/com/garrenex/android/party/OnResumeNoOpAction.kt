/*
 * Supplies an action that does nothing when invoked.
 */
package com.garrenex.android.party

/**
 * One shared instance serves every caller.
 */
private object OnResumeNoOpAction: () -> Unit { override fun invoke() {} }
