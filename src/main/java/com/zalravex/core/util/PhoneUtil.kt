/*
 * Checks for the Google and Huawei service packages by name through the PackageManager; a lookup
 * that throws NameNotFoundException counts as not installed.
 */
package com.zalravex.core.util

import android.content.Context
import android.content.pm.PackageManager

/** Which vendor services (and so which maps) the phone has. */
object PhoneUtil {
    /**
     * Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
     */
    private fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Google Play services are installed and usable (they are not in China). */
    fun isGoogleServicesAvailable(context: Context, isInChina: Boolean): Boolean =
        !isInChina && isInstalled(context, "com.google.android.gms")

    fun isHuaweiServicesAvailable(context: Context): Boolean = isInstalled(context, "com.huawei.hwid")
}
