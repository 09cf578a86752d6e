/*
 * Checks how MainActivity starts: the privacy prompt on first launch, what agreeing and
 * disagreeing store and start, the way to the main screen, and how a banner reports failure. The
 * ad and analytics SDKs keep static state, so resetSdks() runs before launches whose SDK state is
 * asserted. The assertions can then tell whether MainActivity itself initialised them. The banner
 * test replaces the activity's content with a bare YlhBannerAd and collects the error codes that
 * reach onAdFailed.
 */
package cn.com.lanrolia.kousuan

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.com.lanrolia.kousuan.utils.UserSettingsManager
import com.qq.e.comm.managers.GDTAdSdk
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The main screen is recognised by its 检查 text.
     */
    @Test fun firstStartAsksConsentThenAgreeInitsSdksAndLeadsThroughSplashToMainAndLaterStartsSkipItAndBackLeaves() {
        resetSdks()
        val first = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText(app.getString(R.string.privacyNotice)).assertIsDisplayed()
        assertFalse(UMConfigure.isInit)
        assertNull(GDTAdSdk.getPOFactory())

        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("检查").assertIsDisplayed()
        assertTrue(UserSettingsManager(app).privacyAgreed)
        assertTrue(UMConfigure.isInit)
        assertNotNull(GDTAdSdk.getPOFactory())

        first.close()
        // The second launch follows resetSdks(), so finding isInit true and a factory again shows
        // that a stored agreement makes startup initialise both SDKs without asking.
        resetSdks()
        val later = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithText("检查").assertIsDisplayed()
        compose.onNodeWithText("同意").assertDoesNotExist()
        assertTrue(UMConfigure.isInit)
        assertNotNull(GDTAdSdk.getPOFactory())
        // Back on the main screen must finish the activity rather than return to an earlier
        // screen.
        later.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        later.onActivity { assertTrue(it.isFinishing) }
    }

    @Test fun disagreeClosesTheAppAndStoresNothing() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("不同意").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
        // Disagreeing finishes the activity at once, and privacyAgreed stays false.
        assertFalse(UserSettingsManager(app).privacyAgreed)
    }

    @Test fun bannerFailsWithTheCreateAdTaskCodeBeforeAndAfterTheSdkStarts() {
        resetSdks()
        val codes = mutableListOf<Int?>()
        // Launches, shows only the banner, waits so the fetch work posted to the main thread runs,
        // then closes the activity so the next launch starts fresh.
        fun showBanner() = ActivityScenario.launch(MainActivity::class.java).onActivity {
            it.setContent {
                YlhBannerAd("pos", Modifier.fillMaxWidth().height(160.dp), onAdFailed = { e -> codes += e?.errorCode })
            }
        }.also { compose.waitForIdle() }.close()
        // The first fetch runs with the ad factory reset to null and the second after qqADinit();
        // the expected codes are 200102 then 200103, in that order.
        showBanner()
        (app as MyApplication).qqADinit()
        showBanner()
        assertEquals(listOf(200102, 200103), codes)
    }
}
