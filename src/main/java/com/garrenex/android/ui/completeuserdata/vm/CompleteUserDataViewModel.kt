/*
 * An empty ViewModel that adds no state or methods to its lifecycle base.
 */
package com.garrenex.android.ui.completeuserdata.vm

import androidx.lifecycle.ViewModel

/*
 * Holds only a private log tag string, visible within this file alone.
 */
private const val TAG = "CompleteUserDataVM"

class CompleteUserDataViewModel : ViewModel()
