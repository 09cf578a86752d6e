/*
 * Measures and empties the app's internal and external cache directories; listOfNotNull drops the
 * external one when it is unavailable.
 */
package com.bdatu.geography.utils

import android.content.Context
import java.io.File
import java.util.Locale

// 缓存大小计算与清理（内部和外部缓存目录）
object CacheUtils {
    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    fun calculateCacheSize(context: Context): String {
        // Sums file lengths recursively. For example, 512 bytes shows as "512 Bytes" and 1536 as
        // "1.50 KB"; Locale.US keeps the decimal point a dot.
        val size = cacheDirs(context).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        return when {
            size < 1024 -> "$size Bytes"
            size < 1024 * 1024 -> String.format(Locale.US, "%.2f KB", size / 1024.0)
            else -> String.format(Locale.US, "%.2f MB", size / (1024.0 * 1024.0))
        }
    }

    fun clearCache(context: Context) {
        // Deletes each directory's contents but keeps the directories themselves.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
