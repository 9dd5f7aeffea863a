/*
 * Constants: two intent-extra keys and two distinct integer request codes.
 */
package com.garrenex.android.ui.dynamic

const val EXTRA_PUBLISH_TYPE = "PUBLISH_TYPE"
const val EXTRA_MOOD_TYPE = "MOOD_TYPE"
const val TAKE_PHOTO = 10002
const val CHOOSE_PHOTO = 10001
