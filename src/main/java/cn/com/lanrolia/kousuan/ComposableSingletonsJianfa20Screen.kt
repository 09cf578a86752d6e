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
 * Each lambda is created once here and reused, so a screen that passes it gets the same instance
 * on every recomposition instead of allocating a new one.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$Jianfa20ScreenKt` {

    // Title text of the top bar
    internal val `lambda$1525875390` = composableLambdaInstance(1525875390, false) @Composable {
        // Text colour follows onBackground so the title stays readable in both light and dark
        // schemes.
        Text(
            stringResource(R.string.Jianfa20biao),
            color = MaterialTheme.colorScheme.onBackground
        )
    } as Function2<Composer, Int, Unit>

    // Back icon of the top bar
    internal val `lambda$_174068194` = composableLambdaInstance(-174068194, false) @Composable {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colorScheme.onBackground
        )
    } as Function2<Composer, Int, Unit>

    // Content with a no-op back action
    internal val `lambda$1158942614` = composableLambdaInstance(1158942614, false) @Composable {
        // The back callback does nothing, so this content cannot navigate away when shown through
        // this lambda.
        Jianfa20Content(
            { }
        )
    } as Function2<Composer, Int, Unit>
}
