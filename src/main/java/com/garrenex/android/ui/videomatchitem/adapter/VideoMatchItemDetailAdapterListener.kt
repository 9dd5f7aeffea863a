/*
 * Callbacks the adapter fires from a row's follow and call buttons.
 */
package com.garrenex.android.ui.videomatchitem.adapter

import com.garrenex.android.framework.bean.VideoMatchItem

interface VideoMatchItemDetailAdapterListener {
  fun followUser(item: VideoMatchItem)
  fun startCallDialog(item: VideoMatchItem)
}
