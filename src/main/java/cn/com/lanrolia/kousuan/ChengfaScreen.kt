/*
 * Shows the nine-by-nine multiplication table. ChengfaScreen turns the navigation controller into
 * a back callback. ChengfaContent builds the formula rows and passes them, with a title and back
 * icon for the top bar, to LearningTable. The preview renders the content inside the app theme.
 */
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
fun ChengfaScreen(navController: NavHostController) {
    ChengfaContent(onBackClick = { navController.popBackStack() })
}

@Composable
fun ChengfaContent(onBackClick: () -> Unit) {
    // Row i holds i formulas with the smaller factor first, so row 3 is 1×3=3, 2×3=6, 3×3=9, and
    // the nine rows form a triangle of 45 cells.
    LearningTable(
        // The title uses onBackground, unlike the about screen's onPrimary.
        title = {
            Text(text = stringResource(R.string.chengfabiao), color =
                MaterialTheme.colorScheme.onBackground)
        },
        backIcon = {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
                stringResource(R.string.back), tint =
                MaterialTheme.colorScheme.onBackground)
        },
        // 九九乘法表：第i行为 j×i，j从1到i
        rows = (1..9).map { i -> (1..i).map { j -> "$j×$i=${j * i}" } },
        onBackClick = onBackClick
    )
}

@Preview(showBackground = true)
@Composable
private fun ChengfaContentPreview() {
    KouSuan_AndroidTheme {
        ChengfaContent {
        }
    }
}
