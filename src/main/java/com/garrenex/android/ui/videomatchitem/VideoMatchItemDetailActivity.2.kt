/*
 * Declares two string constants, one a match type tag, one a person type tag.
 */
package com.garrenex.android.ui.videomatchitem

const val VIDEO_MATCH_TYPE = "videoMatch"
const val VIDEO_PERSON_TYPE = "videoPerson"
