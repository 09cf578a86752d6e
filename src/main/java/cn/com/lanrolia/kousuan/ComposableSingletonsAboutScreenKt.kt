package cn.com.lanrolia.kousuan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * Each lambda is created once and reused, so recomposition does not allocate a new instance. The
 * integer is the key passed with it.
 */
internal object `ComposableSingletons$AboutScreenKt` {
  val `lambda$-1456416174`: @Composable () -> Unit = composableLambdaInstance(-1456416174, false, @Composable {
    Text(text = stringResource(R.string.aboutUs), color =
        MaterialTheme.colorScheme.onPrimary)

  }) as @Composable () -> Unit

  val `lambda$1679907570`: @Composable () -> Unit = composableLambdaInstance(1679907570, false, @Composable {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint =
        MaterialTheme.colorScheme.onPrimary)

  }) as @Composable () -> Unit

  /**
   * Gets its own fresh nav controller, so navigation inside this content never reaches an
   * app-level back stack.
   */
  val `lambda$1551941637`: @Composable () -> Unit = composableLambdaInstance(1551941637, false, @Composable {
    val navController: NavHostController = rememberNavController()
    AboutContent(modifier = Modifier.fillMaxSize(), navController = navController)

  }) as @Composable () -> Unit

  /**
   * Must stay below the lambda it uses. Object properties initialize in order, so moving it above
   * would capture a null content.
   */
  val `lambda$633253418`: @Composable () -> Unit = composableLambdaInstance(633253418, false, @Composable {
    Surface(modifier = Modifier.fillMaxSize(), color =
        MaterialTheme.colorScheme.background, content = `lambda$1551941637`)

  }) as @Composable () -> Unit
}
