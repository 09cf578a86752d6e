/*
 * Shows the privacy notice and acts on the user's choice. Agreeing stores the consent flag through
 * UserSettingsManager, calls the application's two initialisers, and opens the splash route while
 * removing the privacy route from the back stack. Declining finishes the hosting activity.
 */
package cn.com.lanrolia.kousuan

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.com.lanrolia.kousuan.ui.navigation.Screen
import cn.com.lanrolia.kousuan.utils.UserSettingsManager

@Composable
fun PrivacyScreen(navController: NavHostController, userSettingsManager: UserSettingsManager) {
    // This context is cast two ways below: its applicationContext to MyApplication, and the
    // context itself to Activity. The screen must therefore run directly in an activity of an app
    // whose Application class is MyApplication, or the casts throw ClassCastException.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.privacyPolicy),
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = stringResource(R.string.privacyNotice),
            modifier = Modifier.padding(vertical = 24.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        // 同意：保存同意状态，正式初始化SDK，进入开屏（隐私页不留在返回栈中）
        Button(
            onClick = {
                userSettingsManager.privacyAgreed = true
                val app = context.applicationContext as MyApplication
                app.initializeUmeng()
                app.qqADinit()
                navController.navigate(Screen.Splash.route) {
                    // inclusive = true also pops the privacy entry itself, so pressing back from
                    // splash cannot return to this notice. The flag is written before the
                    // initialisers run and before navigation, so it is already stored when splash
                    // appears.
                    popUpTo(Screen.Privacy.route) { inclusive = true }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Label of the agree button
            Text(
                text = stringResource(R.string.agree),
                modifier = Modifier,
                color = Color.White,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // 不同意：关闭应用
        TextButton(onClick = { (context as Activity).finish() }) {
            // Label of the disagree button
            Text(
                text = stringResource(R.string.disagree),
                modifier = Modifier,
                color = Color.Black,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
