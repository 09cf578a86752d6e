package cn.com.lanrolia.kousuan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

internal object `ComposableSingletons$ChengfaScreenKt` {
  /**
   * Same single-instance pattern; the title uses onBackground, unlike the about screen's
   * onPrimary.
   */
  val `lambda$-1066378222`: @Composable () -> Unit = composableLambdaInstance(-1066378222, false, @Composable {
    Text(text = stringResource(R.string.chengfabiao), color =
        MaterialTheme.colorScheme.onBackground)

  }) as @Composable () -> Unit

  val `lambda$102801266`: @Composable () -> Unit = composableLambdaInstance(102801266, false, @Composable {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
        stringResource(R.string.back), tint =
        MaterialTheme.colorScheme.onBackground)

  }) as @Composable () -> Unit

  /**
   * Passes an empty trailing lambda, so whatever ChengfaContent calls back with has no effect
   * here.
   */
  val `lambda$-148103222`: @Composable () -> Unit = composableLambdaInstance(-148103222, false, @Composable {
    ChengfaContent {
    }

  }) as @Composable () -> Unit
}
