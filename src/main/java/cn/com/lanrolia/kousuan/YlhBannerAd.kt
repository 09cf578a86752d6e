/*
 * Shows a banner ad inside Compose by wrapping the ad SDK's UnifiedBannerView in AndroidView. The
 * view is built once per activity and posId, loaded after layout gives it a size, and destroyed
 * when it leaves composition. The listener reports success and failure back through the caller's
 * callbacks.
 */
package cn.com.lanrolia.kousuan

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

@Composable
fun YlhBannerAd(
    posId: String,
    modifier: Modifier = Modifier,
    onAdLoaded: () -> Unit = {},
    onAdFailed: (AdError?) -> Unit = {}
) {
    // The banner view is created from an Activity, not a plain Context. If none is found, nothing
    // is shown and neither callback is called.
    val activity = findActivity(LocalContext.current)
    if (activity == null) {
        Log.e("YlhBannerAd", "无法获取 Activity，广告无法加载")
        return
    }

    // 1. 创建 View（Compose recomposition 时保留）
    val bannerView = remember(activity, posId) {
        // Only onNoAD and onADReceive reach the caller. Exposure is only logged, and the remaining
        // events are ignored.
        UnifiedBannerView(activity, posId, object : UnifiedBannerADListener {
            override fun onNoAD(error: AdError?) {
                Log.e("YlhBannerAd", "广告加载失败: code=${error?.errorCode}, msg=${error?.errorMsg}")
                onAdFailed(error)
            }

            override fun onADReceive() {
                Log.d("YlhBannerAd", "广告加载成功")
                onAdLoaded()
            }

            override fun onADExposure() {
                Log.d("YlhBannerAd", "广告曝光")
            }

            override fun onADClosed() {}
            override fun onADClicked() {}
            override fun onADLeftApplication() {}
        })
    }

    // 2. AndroidView 挂载
    AndroidView(
        factory = { bannerView },
        modifier = modifier,
        update = { view ->
            // 3. 在 View 添加到窗口后加载
            view.post {
                // post runs after layout, so the size is known here. A zero width or height only
                // logs, and loadAD is skipped on this pass.
                if (view.width > 0 && view.height > 0) {
                    Log.d("YlhBannerAd", "开始加载广告, width=${view.width}, height=${view.height}")
                    view.loadAD()
                } else {
                    Log.w("YlhBannerAd", "View 尺寸为 0，延迟加载")
                }
            }
        }
    )

    // 4. 释放资源
    DisposableEffect(bannerView) {
        onDispose {
            Log.d("YlhBannerAd", "销毁 BannerView")
            // Runs when the composable leaves composition, or when bannerView changes because
            // activity or posId changed.
            bannerView.destroy()
        }
    }
}

/**
 * Unwraps baseContext layer by layer until an Activity appears. A chain that ends in a context
 * that is not a ContextWrapper yields null.
 */
private fun findActivity(context: Context): Activity? {
    var c = context
    while (c is ContextWrapper) {
        if (c is Activity) return c
        c = c.baseContext
    }
    return null
}
