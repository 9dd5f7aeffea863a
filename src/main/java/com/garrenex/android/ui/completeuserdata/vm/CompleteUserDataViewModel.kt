/*
 * An empty ViewModel that adds no state or methods to its lifecycle base.
 */
package com.garrenex.android.ui.completeuserdata.vm

import androidx.lifecycle.ViewModel

class CompleteUserDataViewModel : ViewModel()
