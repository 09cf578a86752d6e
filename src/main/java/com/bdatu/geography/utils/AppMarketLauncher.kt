/*
 * Opens the store details page for a package through a market: URI, started in a new task. When no
 * app can handle the intent, it shows a short toast instead of crashing.
 */
package com.bdatu.geography.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri

// 打开应用市场中本应用的详情页
object AppMarketLauncher {
    fun openAppMarketPage(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show()
        }
    }
}
