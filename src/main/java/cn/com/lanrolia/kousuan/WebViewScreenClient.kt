/*
 * Routes WebView link clicks: mailto and tel URLs go to external apps, and all other URLs load in
 * the WebView. If no app handles a mail link, a dialog offers a store search or copying the
 * address; if no dialer exists, the number is copied instead. After each page load it writes
 * loading, title and back/forward flags into the Compose state given by the caller.
 */
package cn.com.lanrolia.kousuan

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri

/**
 * The caller owns the four MutableState holders; this class only writes them, all in
 * onPageFinished.
 */
class WebViewScreenClient internal constructor(
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val pageTitle: MutableState<String>,
    private val canGoBack: MutableState<Boolean>,
    private val canGoForward: MutableState<Boolean>
) : WebViewClient() {

    /**
     * Returning true stops the WebView's own load; only the two schemes below are taken over.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // 處理 mailto: 連結
        if (url.startsWith("mailto:")) {
            handleMailTo(url)
            return true // 表示我們已經處理了這個 URL
        }

        // 處理 tel: 連結
        if (url.startsWith("tel:")) {
            handleTel(url)
            return true
        }

        // 其他正常鏈接在 WebView 內加載
        return false
    }

    private fun handleMailTo(mailToUrl: String) {
        try {
            // 解析 mailto URL
            val uri = Uri.parse(mailToUrl)

            // 創建電子郵件 Intent
            val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
            // NEW_TASK is required to start an activity from a non-Activity context, and the
            // client accepts any Context.
            emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // 如果沒有指定主題或內容，設置為空
            if (!mailToUrl.contains("subject=") && !mailToUrl.contains("body=")) {
                // For a bare address link both extras are set empty; a link with subject= or body=
                // skips this and leaves them in the URI.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            }

            // 檢查是否有應用可以處理這個 Intent
            val chooser = Intent.createChooser(emailIntent, "")
            // The chooser itself always resolves, so the mail intent is checked: when nothing
            // handles it, the user gets the store/copy dialog rather than an empty chooser.
            if (emailIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooser)
            } else {
                // 沒有電子郵件應用，顯示對話框
                showNoEmailClientDialog(mailToUrl)
            }

        } catch (e: Exception) {
            // Catches any failure from parsing, resolving or starting the intent and reports it as
            // a short toast.
            Toast.makeText(context, "無法啟動郵件客戶端: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showNoEmailClientDialog(mailToUrl: String) {
        // 提取郵箱地址
        val emailAddress = mailToUrl.removePrefix("mailto:").substringBefore('?')

        // An AlertDialog needs an Activity context to show, so this path relies on the client
        // being given one.
        val builder = AlertDialog.Builder(context)
            .setTitle("未找到郵件應用")
            .setMessage("您想要：")
            .setPositiveButton("前往應用程式商店") { _, _ ->
                openAppStoreForEmailClient()
            }
            .setNegativeButton("複製郵件地址") { _, _ ->
                copyToClipboard(emailAddress, "郵件地址")
                Toast.makeText(context, "郵件地址已複製", Toast.LENGTH_SHORT).show()
            }
            .setNeutralButton(R.string.cancel, null)

        builder.show()
    }

    private fun openAppStoreForEmailClient() {
        try {
            // 首先嘗試應用商店
            val playIntent = Intent(Intent.ACTION_VIEW).apply {
                data = "market://search?q=email".toUri()
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // ActivityNotFoundException from this start means no store app exists, and it triggers
            // the browser fallback below.
            context.startActivity(playIntent)
        } catch (e: ActivityNotFoundException) {
            // 如果沒有應用商店，使用瀏覽器
            val webIntent = Intent(Intent.ACTION_VIEW).apply {
                data = "https://play.google.com/store/search?q=email".toUri()
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(webIntent)
        }
    }

    private fun handleTel(telUrl: String) {
        // 處理電話連結
        try {
            // Example: "tel:" alone gives an empty number, and "tel: " gives a blank one; both are
            // rejected below.
            val phoneNumber = telUrl.removePrefix("tel:")
            if (phoneNumber.isBlank()) {
                Toast.makeText(context, "無效的電話號碼", Toast.LENGTH_SHORT).show()
                return
            }

            // 使用系統撥號器
            val dialIntent = Intent(Intent.ACTION_DIAL).apply {
                // The full tel URI is used, not phoneNumber, so the dialer receives the scheme it
                // expects.
                data = telUrl.toUri()
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            val chooser = Intent.createChooser(dialIntent, "")
            // The same check as for mail links; without a dialer the number, without its tel:
            // prefix, is copied.
            if (dialIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooser)
            } else {
                // 如果沒有撥號應用，複製電話號碼到剪貼板
                copyToClipboard(phoneNumber, "電話號碼")
                Toast.makeText(context, "未找到撥號應用，已複製電話號碼", Toast.LENGTH_LONG).show()
            }

        } catch (e: Exception) {
            Toast.makeText(context, "無法撥打電話: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun copyToClipboard(text: String, label: String) {
        // Shared by the mail dialog and the tel fallback; the label describes the clip, and only
        // text is pasted.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished load, including navigation inside the WebView, so the flags
        // follow the current history.
        isLoading.value = false
        // view is nullable here; a null view or a page without a title gives "Web Page", and a
        // null view gives false for both navigation flags.
        pageTitle.value = view?.title ?: "Web Page"
        canGoBack.value = view?.canGoBack() ?: false
        canGoForward.value = view?.canGoForward() ?: false
        println("onPageFinished: $url")
    }

}
