/*
 * Holds one nullable File reference that callers may set or replace later.
 */
package com.garrenex.android.framework.utils

import java.io.File

internal class OutputFileTaker(

    var file: File? = null
)
