/*
 * Stand-in for RongCloud's io.rong.imlib.common.SavePathUtils: the folder that media files are
 * saved in, here the given folder itself, created when missing.
 */
package io.rong.imlib.common;

import java.io.File;

public final class SavePathUtils {
    private SavePathUtils() {
    }

    public static String getSavePath(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
