/*
 * Checks the practice screen end to end. Helpers read the shown question, compute its answer by
 * parsing the "a op b = ?" text, type into the field and press check, and list the tone types
 * recorded by the shadow ToneGenerator. One test walks through an empty, a wrong and a right
 * answer with their messages, counter and tones. The other checks that opening settings releases
 * the sound manager once.
 */
package cn.com.lanrolia.kousuan

import android.media.ToneGenerator
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToneGenerator

/**
 * CountingToneGenerator replaces the ToneGenerator shadow, so its static released counter can be
 * reset and read by the tests.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [CountingToneGenerator::class])
class MainScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun question(): String = compose.onNode(hasText(" = ?", substring = true)).fetchSemanticsNode()
        .config[SemanticsProperties.Text].first().text

    private fun answerOf(question: String): Int {
        // Splitting on spaces gives the operands and operator, so "7 - 3 = ?" becomes 7, -, 3, and
        // the result is 4.
        val (a, op, b) = question.removeSuffix(" = ?").split(" ")
        return if (op == "+") a.toInt() + b.toInt() else a.toInt() - b.toInt()
    }

    private fun check(answer: String) {
        // An empty answer types nothing, so the field stays empty and the screen parses it as
        // null.
        if (answer.isNotEmpty()) compose.onNode(hasText("你的答案")).performTextInput(answer)
        compose.onNodeWithText("检查").performClick()
    }

    private fun tones() = ShadowToneGenerator.getPlayedTones().map { it.type() }

    @Test fun emptyAnswerIsRefusedWrongShowsTheAnswerRightIsCountedWithTheirTones() {
        compose.startAndAgree()
        check("")
        compose.onNodeWithText("请输入答案").assertIsDisplayed()
        assertEquals(emptyList<Int>(), tones())

        val asked = question()
        val right = answerOf(asked)
        // right + 1 always differs from right, so this answer is wrong whatever the question.
        check((right + 1).toString())
        compose.onNodeWithText("答错了，正确答案是 $right").assertIsDisplayed()
        compose.onNodeWithText("答对 0 题").assertIsDisplayed()
        assertEquals(listOf(ToneGenerator.TONE_PROP_NACK), tones())

        // The wrong digits stay in the field after a check, so they are cleared first; otherwise
        // the new digits would be appended to them.
        compose.onNode(hasText("你的答案")).performTextClearance()
        check(right.toString())
        compose.onNodeWithText("答对了！").assertIsDisplayed()
        compose.onNodeWithText("答对 1 题").assertIsDisplayed()
        compose.onNodeWithText("$right", useUnmergedTree = true).assertDoesNotExist() // the field is emptied for the next question
        assertEquals(listOf(ToneGenerator.TONE_PROP_NACK, ToneGenerator.TONE_PROP_ACK), tones())
    }

    @Test fun settingsActionOpensSettingsAndLeavingReleasesTheSoundManager() {
        // The counter is static, so it is reset first to count only this test's release.
        CountingToneGenerator.released = 0
        compose.startAndAgree()
        compose.onNodeWithContentDescription("设置").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("清理缓存").assertIsDisplayed()
        // Leaving the main screen for settings must release the sound manager exactly once.
        assertEquals(1, CountingToneGenerator.released)
    }
}
