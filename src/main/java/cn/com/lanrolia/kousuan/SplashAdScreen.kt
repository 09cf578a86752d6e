/*
 * Shows a full-screen splash ad before the main screen. The ad object is built once, fetched
 * without being shown when the screen enters composition, and shown in a remembered FrameLayout
 * only after its load callback sets isAdLoaded. A failed load or a dismissed ad both go to the
 * main route and remove the splash route from the back stack.
 */
package cn.com.lanrolia.kousuan

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import cn.com.lanrolia.kousuan.ui.navigation.Screen
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

@Composable
fun SplashAdScreen(navController: NavController) {

    val context = LocalContext.current
    // The cast means this composable must be hosted by MainActivity; any other context throws
    // ClassCastException.
    val activity = context as MainActivity
    // Remembered so that the view AndroidView places and the view handed to showAd are the same
    // instance across recompositions.
    val adContainer = remember { FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    } }

    // Only onADLoaded sets this; its change to true restarts the LaunchedEffect below, which does
    // the showing.
    var isAdLoaded by remember { mutableStateOf(false) }

    // Remembered so that one ad instance and its navigation callbacks survive recomposition.
    val splashAd = remember {
        SplashAD(
            activity,
            "YOUR_SPLASH_POS_ID",
            object : SplashADListener {
                override fun onNoAD(error: AdError) {
                    // 加载失败，直接跳转主界面
                    Log.e("SplashAd", "加载失败: ${error.errorMsg}")
                    // Popping the splash inclusively means Back from Main leaves the app rather
                    // than showing the ad again.
                    navController.navigate(Screen.Main.route) {
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                }

                override fun onADDismissed() {
                    Log.d("SplashAd", "广告关闭")
                    // 广告关闭后跳转主界面
                    navController.navigate(Screen.Main.route) {
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                }

                override fun onADPresent() {
                    Log.d("SplashAd", "广告展示")
                }

                override fun onADClicked() {
                    Log.d("SplashAd", "广告点击")
                }

                override fun onADExposure() {
                    Log.d("SplashAd", "广告曝光")
                }

                override fun onADTick(millisUntilFinished: Long) {
                    Log.d("SplashAd", "倒计时: $millisUntilFinished ms")
                }

                override fun onADLoaded(expireTimestamp: Long) {
                    Log.d("SplashAd", "广告加载成功")
                    // Writing Compose state here lets the SDK callback trigger showing through
                    // recomposition rather than calling showAd itself.
                    isAdLoaded = true
                }
            }
        )
    }

    // Keyed on Unit, so the fetch runs once when the screen enters composition and not on
    // recomposition.
    DisposableEffect(Unit) {
        // 只加载广告，不立即展示
        splashAd.fetchAdOnly()

        onDispose { }
    }

    // 当广告加载完成后显示广告
    LaunchedEffect(isAdLoaded) {
        // The effect also runs on first composition with false, so this guard keeps showAd from
        // running before a load succeeds.
        if (isAdLoaded) {
            splashAd.showAd(adContainer)
        }
    }

    AndroidView(
        factory = { adContainer },
        modifier = Modifier.fillMaxSize()
    )

}
