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
fun Jianfa20Screen(navController: NavHostController) {
    // Back simply pops the navigation stack; there is no confirmation or state to save.
    Jianfa20Content(onBackClick = { navController.popBackStack() })
}

@Composable
fun Jianfa20Content(onBackClick: () -> Unit) {
    // Ten rows of ten cards. Row 3 runs from "4-3=1" to "13-3=10". Minuends run from 2 to 20, so
    // every fact stays within the 20 limit the screen's name refers to.
    LearningTable(
        // Title text of the top bar
        title = {
            // Text colour follows onBackground so the title stays readable in both light and dark
            // schemes.
            Text(
                stringResource(R.string.Jianfa20biao),
                color = MaterialTheme.colorScheme.onBackground
            )
        },
        // Back icon of the top bar
        backIcon = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
                tint = MaterialTheme.colorScheme.onBackground
            )
        },
        // 第i行：(i+j)-i=j，j从1到10
        rows = (1..10).map { i -> (1..10).map { j -> "${i + j}-$i=$j" } },
        onBackClick = onBackClick
    )
}

/**
 * Preview only; the theme wrapper supplies the colour scheme the title and icon read.
 */
@Preview(showBackground = true)
@Composable
private fun Jianfa20ContentPreview() {
    KouSuan_AndroidTheme {
        // Content with a no-op back action
        // The back callback does nothing, so this content cannot navigate away when shown through
        // this lambda.
        Jianfa20Content(
            { }
        )
    }
}
