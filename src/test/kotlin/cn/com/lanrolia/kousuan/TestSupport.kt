package cn.com.lanrolia.kousuan

import android.app.Application
import android.media.ToneGenerator
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.qq.e.comm.managers.GDTAdSdk
import com.umeng.commonsdk.UMConfigure
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToneGenerator

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Starts MainActivity as on a first start and agrees, which leads through the splash to the main screen. */
fun ComposeTestRule.startAndAgree(): ActivityScenario<MainActivity> {
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    // This fails if consent is already stored, since then no "同意" node exists. It only suits a
    // first start.
    onNodeWithText("同意").performClick()
    waitForIdle()
    return scenario
}

/** Puts both SDKs back in their state before init; their state is static, so it outlives a test. */
fun resetSdks() {
    // poFactory is a private static field. set(null, null) needs no instance and clears it, as
    // before start().
    GDTAdSdk::class.java.getDeclaredField("poFactory").apply { isAccessible = true }.set(null, null)
    UMConfigure.isInit = false
}

/**
 * Depth-first search: this view if it matches, else the first match among the children in order,
 * else null.
 */
fun <T : View> View.find(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}

/** ShadowToneGenerator that also counts release(). */
@Implements(ToneGenerator::class)
class CountingToneGenerator : ShadowToneGenerator() {
    @Implementation
    protected fun release() {
        // This counts release() on every instance, in every test, until reset.
        released++
    }

    companion object {
        var released = 0
    }
}
