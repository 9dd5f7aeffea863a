/*
 * Receives the changes that DataChangeNotification delivers for the keys an observer registered.
 */
package com.garrenex.android.framework.common.observable

interface OnDataChangeObserver {
    fun onDataChanged(issue: IssueKey, o: Any?)
}
