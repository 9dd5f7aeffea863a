/*
 * Stands in for EasyFloat's show patterns: the float stays on the activity it was shown on, or
 * follows the app from activity to activity.
 */
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, ALL_TIME }
