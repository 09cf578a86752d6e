/*
 * Drives the About screen through the real MainActivity under Robolectric. Each test starts the
 * app through startAndAgree and reaches About from the settings action. The tests check the shown
 * name, slogan and version, the seventh-tap reveal of the developer line, that each link row opens
 * the web page screen with its URL, and how the web client treats mailto and tel links.
 */
package cn.com.lanrolia.kousuan

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class AboutTest {
    /**
     * An empty compose rule launches no activity itself; the scenario returned by startAndAgree
     * provides it.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun openAbout() {
        scenario = compose.startAndAgree()
        compose.onNodeWithContentDescription("设置").performClick()
        compose.onNodeWithText("关于我们").performClick()
        compose.waitForIdle()
    }

    private fun webView(): WebView {
        var webView: WebView? = null
        // The search of the window's view tree runs inside onActivity, on the main thread. The !!
        // makes the test fail at once if no WebView is found.
        scenario.onActivity { webView = it.window.decorView.find(WebView::class.java) }
        return webView!!
    }

    @Test fun aboutShowsNameSloganVersionAndSevenTapsShowTheDeveloper() {
        compose.onNodeWithText("口算练习").assertIsDisplayed()
        compose.onNodeWithText("每天练一练，口算快又准").assertIsDisplayed()
        val version = compose.onNodeWithText("版本：1.0.0 (1)")
        // Six taps must leave the developer line hidden; the seventh must show it.
        repeat(6) { version.performClick() }
        compose.onNodeWithText("开发者：口算开发组").assertDoesNotExist()
        version.performClick()
        compose.onNodeWithText("开发者：口算开发组").assertIsDisplayed()
    }

    @Test fun eachRowOpensTheWebPageScreenWithItsUrl() {
        listOf(
            "隐私政策" to "http://docs.example/policy/policy_android.html",
            "用户协议" to "http://docs.example/policy/ua.html",
            "联系与反馈" to "http://docs.example/policy/contact_us.html",
        ).forEach { (row, url) ->
            compose.onNodeWithText(row).performClick()
            compose.waitForIdle()
            // lastLoadedUrl is the shadow's record of loadUrl, so this checks the URL handed to
            // the WebView, not a network fetch.
            assertEquals(url, shadowOf(webView()).lastLoadedUrl)
            // Back returns to About, where the app name must be visible again before the next row
            // is tried.
            compose.onNodeWithContentDescription("返回").performClick()
            compose.onNodeWithText("口算练习").assertIsDisplayed()
        }
    }

    @Test fun clientOffersToCopyAMailAddressOrPhoneNumberWithNoAppForItAndRefusesABlankPhoneNumber() {
        // As on a device, the system chooser resolves even when nothing can handle the link itself.
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        // Registers a chooser activity in the shadow package manager, so a chooser intent resolves
        // even though no app handles mailto or tel.
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        compose.onNodeWithText("联系与反馈").performClick()
        compose.waitForIdle()
        val view = webView()
        val client = shadowOf(view).webViewClient
        // true means the client consumed the link instead of loading it. The dialog that follows
        // is answered with its negative button, and the clipboard must then hold the address
        // without the subject query.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:kf@docs.example?subject=hi"))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        compose.waitForIdle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("kf@docs.example", clipboard.primaryClip!!.getItemAt(0).text)

        // No button is pressed for tel:, yet the clipboard must already hold the number.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"))
        assertEquals("10086", clipboard.primaryClip!!.getItemAt(0).text)

        // A blank number after tel: is still consumed, but it yields a toast instead of a copy.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel: "))
        assertEquals("無效的電話號碼", ShadowToast.getTextOfLatestToast())
    }
}
