/*
 * Stands in for the chiclaim downloader's InstallUtils: opens the system package installer for an
 * APK file.
 */
package com.chiclaim.android.downloader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class InstallUtils {

    private InstallUtils() {}

    public static void startInstall(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
