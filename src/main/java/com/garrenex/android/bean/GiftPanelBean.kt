/*
 * Which tab the gift panel opens on: the tab name (showType) and an index that its senders pass.
 */
package com.garrenex.android.bean

data class GiftPanelBean(val showType: String, val index: Int)
