package cn.com.lanrolia.kousuan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

/**
 * The casts to Function2 rely on composableLambdaInstance producing a lambda that takes a Composer
 * and an Int; a mismatch would fail only at run time.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PingfangScreenKt` {

    // Title text of the top bar
    internal val `lambda$_1707371268` = composableLambdaInstance(-1707371268, false) @Composable {
        Text(
            stringResource(R.string.pingfangbiao),
            color = MaterialTheme.colorScheme.onBackground
        )
    } as Function2<Composer, Int, Unit>

    // Back icon of the top bar
    internal val `lambda$887652444` = composableLambdaInstance(887652444, false) @Composable {
        // Unlike the title, the content description is a fixed literal rather than a string
        // resource, so it will not follow the device language.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回",
            tint = MaterialTheme.colorScheme.onBackground
        )
    } as Function2<Composer, Int, Unit>

    // Content with a no-op back action
    internal val `lambda$145882015` = composableLambdaInstance(145882015, false) @Composable {
        // Passing an empty lambda means pressing back inside this content has no effect.
        PingfangContent(
            { }
        )
    } as Function2<Composer, Int, Unit>
}
