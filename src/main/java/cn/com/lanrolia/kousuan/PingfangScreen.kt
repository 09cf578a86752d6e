package cn.com.lanrolia.kousuan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import cn.com.lanrolia.kousuan.ui.theme.KouSuan_AndroidTheme

@Composable
fun PingfangScreen(navController: NavHostController) {
    // Back simply pops the navigation stack.
    PingfangContent(onBackClick = { navController.popBackStack() })
}

@Composable
fun PingfangContent(onBackClick: () -> Unit) {
    // 1到20的平方，每行五个
    val squares = (1..20).map { SquareItem(it, it * it, "$it²=${it * it}") }
    // chunked(5) splits the 20 squares into 4 rows of 5. Row 2 runs "6²=36" … "10²=100". A count
    // not divisible by 5 would leave a shorter last row.
    LearningTable(
        // Title text of the top bar
        title = {
            Text(
                stringResource(R.string.pingfangbiao),
                color = MaterialTheme.colorScheme.onBackground
            )
        },
        // Back icon of the top bar
        backIcon = {
            // Unlike the title, the content description is a fixed literal rather than a string
            // resource, so it will not follow the device language.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回",
                tint = MaterialTheme.colorScheme.onBackground
            )
        },
        rows = squares.map { it.formula }.chunked(5),
        onBackClick = onBackClick
    )
}

/**
 * Preview only; the theme supplies the onBackground colour used by the title and icon.
 */
@Preview(showBackground = true)
@Composable
private fun PingfangContentPreview() {
    KouSuan_AndroidTheme {
        // Content with a no-op back action
        // Passing an empty lambda means pressing back inside this content has no effect.
        PingfangContent(
            { }
        )
    }
}
