/*
 * Stores the privacy-consent flag in a private preferences file. Reads return false until the flag
 * is set, and writes go through apply, which saves to disk asynchronously.
 */
package cn.com.lanrolia.kousuan.utils

import android.content.Context

// 用户设置（SharedPreferences）
class UserSettingsManager(context: Context) {
    private val prefs = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE)

    // 是否已同意隐私政策
    var privacyAgreed: Boolean
        get() = prefs.getBoolean("privacy_agreed", false)
        set(value) = prefs.edit().putBoolean("privacy_agreed", value).apply()
}
