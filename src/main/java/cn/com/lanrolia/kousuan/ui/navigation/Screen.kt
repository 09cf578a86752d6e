/*
 * Names each navigation destination as one object holding its route string. WebView's route
 * carries a url path argument that callers fill in.
 */
package cn.com.lanrolia.kousuan.ui.navigation

sealed class Screen(val route: String) {
    object Privacy : Screen("privacy")
    object Splash : Screen("splash")
    object Main : Screen("main")
    object Settings : Screen("settings")
    object Jiafa20 : Screen("jiafa20")
    object Jianfa20 : Screen("jianfa20")
    object Chengfa : Screen("chengfa")
    object Pingfang : Screen("pingfang")
    object About : Screen("about")
    object WebView : Screen("webview/{url}")
}
