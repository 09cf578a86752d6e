/*
 * Shows a web page in a WebView under a top bar with back, forward and the page title. The WebView
 * receives four remembered state holders through WebViewScreenClient, and these drive the progress
 * bar, the title and the forward button. When the composable leaves composition, the WebView's
 * history goes into WebViewViewModel as a Bundle. A later creation restores that Bundle instead of
 * loading url.
 */
package cn.com.lanrolia.kousuan

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

@Composable
fun WebViewScreen(navController: NavHostController, url: String, viewModel: WebViewViewModel = viewModel()) {
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(true) }
    val pageTitle = remember { mutableStateOf("") }
    val canGoBack = remember { mutableStateOf(false) }
    val canGoForward = remember { mutableStateOf(false) }
    // remember keeps one WebView across recompositions, so the settings, the client and the
    // restore-or-load choice run only when it is first created.
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewScreenClient(context, isLoading, pageTitle, canGoBack, canGoForward)
            // 有保存的状态就恢复，否则加载网址
            val saved = viewModel.restoreState()
            // A non-null Bundle from the view model means an earlier instance saved its history,
            // so the page comes back without reloading url. Otherwise url is loaded fresh.
            if (saved != null) restoreState(saved) else loadUrl(url)
        }
    }
    DisposableEffect(webView) {
        // Keyed on webView, this runs once, when the composable leaves composition. It writes the
        // history into a new Bundle, which is what the next creation reads through restoreState.
        onDispose { viewModel.saveState(Bundle().also { webView.saveState(it) }) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(pageTitle.value, maxLines = 1) },
                navigationIcon = {
                    // 先在网页历史中后退，没有历史时返回上一页面
                    IconButton(onClick = { if (webView.canGoBack()) webView.goBack() else navController.popBackStack() }) {
                        // canGoBack is read from the WebView at click time, not from the canGoBack
                        // state, so the choice between web history and leaving the screen is
                        // always current.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                actions = {
                    IconButton(onClick = { webView.goForward() }, enabled = canGoForward.value) {
                        // The forward button is enabled only while the client has set
                        // canGoForward.
                        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = "前进")
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            if (isLoading.value) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // factory returns the remembered instance, so the view is not rebuilt. The progress
            // bar above it shows only while isLoading is true.
            AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
        }
    }
}
