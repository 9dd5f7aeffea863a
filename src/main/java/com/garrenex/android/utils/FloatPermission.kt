/*
 * Decides whether the app may show its floating small window by combining the EasyFloat overlay
 * permission with a background-start check chosen by Build.MANUFACTURER. When either check fails,
 * it shows a dialog that points the user to the right settings path. hasPermission only reports
 * the result, while checkRequestPermission either runs the caller's block at once or shows one of
 * two dialogs. Each matched manufacturer gets its own probe (reflection on AppOpsManager, a
 * content provider query, or the overlay setting), and every other device counts as allowed.
 */
package com.garrenex.android.utils

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.Gravity
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.garrenex.android.R
import com.garrenex.android.view.widget.SimpleMessageDialog

/**
 * 悬浮窗权限检查
 */
object FloatPermission {

    /**
     * 悬浮窗权限检查
     */
    @JvmStatic
    fun hasPermission(context: Context) =
        PermissionUtils.checkPermission(context) and isBackgroundStartAllowed(context)

    /**
     * 检查权限并申请
     */
    @JvmStatic
    fun checkRequestPermission(
        activity: Activity,
        block: () -> Unit
    ) {
        // Both results are kept separately so the branch below can tell which one failed.
        val checkPermission = PermissionUtils.checkPermission(activity)
        val backgroundStartAllowed = isBackgroundStartAllowed(activity)
        if (checkPermission && backgroundStartAllowed) {
            block()
        } else {
            // When background start is not allowed, this dialog is shown whether or not the
            // overlay permission is granted, and its positive button opens the app's system
            // details page instead of requesting anything.
            if (backgroundStartAllowed.not()) {
                SimpleMessageDialog.Builder(activity)
                    .setTitle("申请权限说明")
                    .setMessage(
                        "使用小窗功能需在漫音直播-权限管理中开启显示悬浮窗和后台弹出界面权限才可以正常使用",
                        Gravity.CENTER
                    )
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.common_permission_granted)) { _, _ ->
                        val intent = Intent()
                        // The details page is addressed by a package URI built from this app's
                        // package name.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(intent)
                    }
                    .setNegativeButton(activity.getString(R.string.common_permission_denied)) { _, _ ->
                    }
                    .build().show()
            } else {
                // Reached only when background start is allowed but the overlay permission is
                // missing, so the positive button asks for the overlay permission directly through
                // PermissionUtils.requestPermission.
                SimpleMessageDialog.Builder(activity)
                    .setTitle("申请权限说明")
                    .setMessage(
                        "使用小窗功能需开启显示悬浮窗权限才可以正常使用",
                        Gravity.CENTER
                    )
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.common_permission_granted)) { _, _ ->
                        PermissionUtils.requestPermission(activity,
                            object : OnPermissionResult {
                                override fun permissionResult(isOpen: Boolean) {

                                }
                            }
                        )
                    }
                    .setNegativeButton(activity.getString(R.string.common_permission_denied)) { _, _ ->
                    }
                    .build().show()
            }
        }
    }

    /**
     * 检查部分机型是否有后台系统弹出权限
     */
    private fun isBackgroundStartAllowed(context: Context): Boolean {
        // Only the first matching manufacturer is checked. Unmatched devices fall through to true,
        // so for them hasPermission reduces to the overlay check alone.
        if (isXiaoMi()) {
            return isXiaomiBgStartPermissionAllowed(context)
        } else if (isVivo()) {
            return isVivoBgStartPermissionAllowed(context)
        } else if (isOppo()) {
            return Settings.canDrawOverlays(context)
        }
        //其他机型的后台系统弹窗权限暂没做兼容处理
        return true
    }

    /**
     * 是否为xiaomi
     */
    private fun isXiaoMi(): Boolean {
        return checkManufacturer("xiaomi")
    }

    /**
     * 是否是OPPO
     */
    private fun isOppo(): Boolean {
        return checkManufacturer("oppo")
    }

    /**
     * 是否为vivo
     */
    private fun isVivo(): Boolean {
        return checkManufacturer("vivo")
    }

    /**
     * 检查厂商
     */
    private fun checkManufacturer(manufacturer: String): Boolean {
        // This is case-insensitive equality, not a substring test: "OPPO" matches "oppo", but a
        // manufacturer string with extra text would not.
        return manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 检查小米后台系统弹窗权限
     */
    private fun isXiaomiBgStartPermissionAllowed(context: Context): Boolean {
        val mgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            // checkOpNoThrow(int, int, String) is found by reflection so the op code can be passed
            // as a raw int. Any lookup, invoke or cast failure lands in the catch and reports not
            // allowed.
            mgr::class.java.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            ).invoke(
                mgr,
                10021, // MIUI op code for background start
                Process.myUid(),
                context.packageName
            ) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查vivo 后台系统弹窗权限
     *       1表示后台弹窗权限没有打开,
     *       0表示后台弹窗权限打开
     */
    private fun isVivoBgStartPermissionAllowed(context: Context): Boolean {
        return getVivoBgStartPermissionStatus(context) == 0
    }

    /**
     * Reads the currentstate column of this package's row. status starts at 1, so a null cursor,
     * an empty result or any exception all count as not allowed.
     */
    private fun getVivoBgStartPermissionStatus(context: Context): Int {
        val uri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        var status = 1
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(context.packageName)
        try {
            val cursor = context.contentResolver.query(
                uri,
                null,
                selection,
                selectionArgs,
                null
            ) ?: return status
            // use closes the cursor even if getColumnIndexOrThrow throws for a missing column.
            cursor.use {
                if (it.moveToFirst()) {
                    status = it.getInt(it.getColumnIndexOrThrow("currentstate"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status
    }


}
