/*
 * Hosts the Compose UI: the activity applies the app theme and shows a navigation graph whose
 * start route depends on the stored privacy consent. With consent, MyApplication's analytics and
 * ad setup runs before the splash route; without it, the privacy route is shown first.
 */
package cn.com.lanrolia.kousuan

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import cn.com.lanrolia.kousuan.ui.navigation.Screen
import cn.com.lanrolia.kousuan.ui.theme.KouSuan_AndroidTheme
import cn.com.lanrolia.kousuan.utils.UserSettingsManager
import com.bdatu.geography.utils.VersionUtils

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so it happens before any screen is composed.
        VersionUtils.init(this)
        setContent {
            KouSuan_AndroidTheme {
                AppNavHost()
            }
        }
    }
}

@Composable
fun AppNavHost() {
    val navController = rememberNavController()
    val userSettingsManager = rememberUserSettingsManager()
    // The cast needs MyApplication to be the registered application class, or it throws
    // ClassCastException.
    val app = LocalContext.current.applicationContext as MyApplication
    // 已同意隐私政策：启动时初始化SDK并进入开屏；否则先显示隐私政策
    val startRoute = remember {
        // remember keeps this setup from repeating on recomposition, but it runs again if
        // AppNavHost re-enters composition, as after activity recreation. Example: privacyAgreed
        // true starts Umeng and then the ad SDK and opens Splash; false opens Privacy and starts
        // neither here.
        if (userSettingsManager.privacyAgreed) {
            app.initializeUmeng()
            app.qqADinit()
            Screen.Splash.route
        } else {
            Screen.Privacy.route
        }
    }
    NavHost(navController = navController, startDestination = startRoute) {
        composable(Screen.Privacy.route) { PrivacyScreen(navController, userSettingsManager) }
        composable(Screen.Splash.route) { SplashAdScreen(navController) }
        composable(Screen.Main.route) { MainScreen(navController) }
        composable(Screen.Settings.route) { SettingsScreen(navController) }
        composable(Screen.Jiafa20.route) { Jiafa20Screen(navController) }
        composable(Screen.Jianfa20.route) { Jianfa20Screen(navController) }
        composable(Screen.Chengfa.route) { ChengfaScreen(navController) }
        composable(Screen.Pingfang.route) { PingfangScreen(navController) }
        composable(Screen.About.route) { AboutScreen(navController) }
        composable(Screen.WebView.route) {
            WebViewScreen(navController, Uri.decode(it.arguments?.getString("url")))
        }
    }
}

/**
 * Gives one manager per call site for the life of that composition, built from the context seen on
 * first composition.
 */
@Composable
fun rememberUserSettingsManager(): UserSettingsManager {
    val context = LocalContext.current
    return remember {
        UserSettingsManager(context)
    }
}
