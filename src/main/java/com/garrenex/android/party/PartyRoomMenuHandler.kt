/*
 * Builds a dispatcher that runs the first action whose label matches; unknown labels do nothing.
 */
package com.garrenex.android.party

internal fun menu(entries: List<Pair<String, () -> Unit>>): (String) -> Unit {
    return { action ->
        entries.firstOrNull { it.first == action }?.second?.invoke()
    }
}
