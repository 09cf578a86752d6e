/*
 * Drives the settings screen under Robolectric in a tall 400×1000 dp window. Each test first
 * writes a 2048-byte file into the cache, agrees on first start, opens settings by its content
 * description and waits until no "Calculating..." text is left, so the cache size on screen is
 * final. The tests then check the version line, clearing the cache only after confirmation, the
 * rating intent with and without a market app, and that each table opens and returns. They share
 * the app's cache directory and Robolectric's record of started activities and toasts.
 */
package cn.com.lanrolia.kousuan

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class SettingsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun openSettings() {
        // The file is written before the activity starts, so the size is measured with it present;
        // 2048 / 1024 gives the 2.00 KB the clear test expects.
        File(app.cacheDir, "page.bin").writeBytes(ByteArray(2048))
        compose.startAndAgree()
        compose.onNodeWithContentDescription("设置").performClick()
        // The size assertions need the computed value, so this waits until the placeholder text is
        // gone.
        compose.waitUntil { compose.onAllNodes(hasText("Calculating...")).fetchSemanticsNodes().isEmpty() }
    }

    @Test fun infoCardShowsTheManifestVersion() {
        compose.onNodeWithText("版本：1.0.0").assertIsDisplayed()
    }

    /**
     * Cancel must leave page.bin on disk; only confirm empties cacheDir, after which the label
     * reads 0 Bytes and listFiles() returns an empty array.
     */
    @Test fun clearCacheAsksFirstCancelKeepsTheFilesAndConfirmEmptiesTheCache() {
        compose.onNodeWithText("2.00 KB").assertIsDisplayed()
        compose.onNodeWithText("清理缓存").performClick()
        compose.onNodeWithText("取消").performClick()
        assertTrue(File(app.cacheDir, "page.bin").exists())
        compose.onNodeWithText("清理缓存").performClick()
        compose.onNodeWithText("确定").performClick()
        compose.onNodeWithText("0 Bytes").assertIsDisplayed()
        assertEquals(0, app.cacheDir.listFiles()!!.size)
    }

    @Test fun ratingOpensTheMarketPageOrTellsThereIsNoMarket() {
        compose.onNodeWithText("给应用评分").performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=cn.com.lanrolia.kousuan", intent.dataString)

        // With checkActivities(true), Robolectric refuses to start an activity that no registered
        // component handles, so the second click cannot open a market and must show the toast
        // instead.
        shadowOf(app).checkActivities(true)
        compose.onNodeWithText("给应用评分").performClick()
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast())
    }

    @Test fun eachTableOpensWithItsFirstAndLastCellsAndBackReturnsToSettings() {
        listOf(
            "20以内加法表" to listOf("1+1=2", "10+10=20"),
            "20以内减法表" to listOf("2-1=1", "11-1=10", "20-10=10"),
            "乘法口诀表" to listOf("1×1=1", "9×9=81"),
            "平方表" to listOf("1²=1", "20²=400"),
        ).forEach { (row, cells) ->
            compose.onNodeWithText(row).performClick()
            // assertExists does not require a cell to be on screen, so end cells below the visible
            // area still pass.
            cells.forEach { compose.onNodeWithText(it).assertExists() }
            compose.onNodeWithContentDescription("返回").performClick()
            // Seeing the clear-cache row again shows that back reached settings before the next
            // row is clicked.
            compose.onNodeWithText("清理缓存").assertIsDisplayed()
        }
    }
}
