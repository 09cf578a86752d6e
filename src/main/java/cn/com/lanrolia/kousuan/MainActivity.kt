package cn.com.lanrolia.kousuan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import cn.com.lanrolia.kousuan.utils.UserSettingsManager

@Composable
fun rememberUserSettingsManager(): UserSettingsManager {
    val context = LocalContext.current
    // Built once per composition and kept across recompositions, so the manager is not recreated
    // on each redraw; the context is read outside remember.
    return remember {
        UserSettingsManager(context)
    }
}
