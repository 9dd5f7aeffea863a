/*
 * Declares a ViewModel that adds no state or behaviour of its own.
 */
package com.garrenex.android.ui.liveroom.vm

import androidx.lifecycle.ViewModel

class LiveRoomControlFragmentViewModel : ViewModel()
