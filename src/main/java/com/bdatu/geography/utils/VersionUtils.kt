/*
 * Caches the app's version name and code from the package manager. init must run before any read,
 * or the fields still hold an empty name and 0.
 */
package com.bdatu.geography.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

// 应用版本信息，启动时从清单读取
object VersionUtils {
    @JvmField
    var versionName: String = ""

    @JvmField
    var versionCode: Long = 0

    fun init(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        versionName = info.versionName ?: ""
        versionCode = PackageInfoCompat.getLongVersionCode(info)
    }

    fun getVersionName(): String = versionName
}
