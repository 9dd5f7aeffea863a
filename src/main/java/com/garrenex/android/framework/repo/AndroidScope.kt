/*
 * The app-wide coroutine scope for work that belongs to no screen (network callbacks, room
 * polling). It runs on the main thread and a failing child does not stop the others. When someone
 * cancels it, the next read hands out a fresh scope, so later work still runs.
 */
package com.garrenex.android.framework.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

private var currentScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

val androidScope: CoroutineScope
    @Synchronized get() {
        if (!currentScope.isActive) {
            currentScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
        return currentScope
    }
