package cn.com.lanrolia.kousuan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

internal object `ComposableSingletons$Jiafa20ScreenKt` {
  /**
   * The title and back icon both use onBackground, so they need a background-coloured bar to stay
   * readable.
   */
  val `lambda$98592114`: @Composable () -> Unit = composableLambdaInstance(98592114, false, @Composable {
    Text(text = stringResource(R.string.jiafa20biao), color =
        MaterialTheme.colorScheme.onBackground)

  }) as @Composable () -> Unit

  val `lambda$1267771602`: @Composable () -> Unit = composableLambdaInstance(1267771602, false, @Composable {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
        stringResource(R.string.back), tint =
        MaterialTheme.colorScheme.onBackground)

  }) as @Composable () -> Unit

  /**
   * The trailing lambda is empty, so the callback given to Jiafa20Content does nothing in this
   * instance.
   */
  val `lambda$410826474`: @Composable () -> Unit = composableLambdaInstance(410826474, false, @Composable {
    Jiafa20Content {
    }

  }) as @Composable () -> Unit
}
