/*
 * Carries the search screen's confirmed keyword from HISearchActivity, which sets it, to
 * HISearchFragment, which looks the user up by it. Both share the activity's instance.
 */
package com.garrenex.android.ui.search.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HISearchViewModel : ViewModel() {
    val searchConfirm = MutableLiveData<String>()
}
