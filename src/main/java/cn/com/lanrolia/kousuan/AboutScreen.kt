/*
 * Builds the app's about page in Jetpack Compose. AboutScreen puts a top bar in a Scaffold, and
 * its back button pops the navigation back stack. AboutContent, placed inside the Scaffold, draws
 * a centered logo with the name, slogan and version. Below that it shows three link rows, each
 * navigating to a "webview/..." route, then footer lines. The only state is a tap counter kept in
 * composition: enough taps on the version text reveal one more line. A preview renders the content
 * alone in the app theme with its own nav controller.
 */
package cn.com.lanrolia.kousuan

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.com.lanrolia.kousuan.ui.theme.KouSuan_AndroidTheme
import com.bdatu.geography.utils.VersionUtils
import java.time.LocalDate

/**
 * TopAppBar and TopAppBarDefaults.topAppBarColors are marked experimental in Material 3, so this
 * opt-in is what lets the function call them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(navController: NavHostController) {
    // The bar uses the theme's primary color, and its title, icon and actions use onPrimary, so
    // they stay readable if the theme's colors change.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.aboutUs), color =
                        MaterialTheme.colorScheme.onPrimary)
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint =
                            MaterialTheme.colorScheme.onPrimary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) {
        // The lambda's parameter is the Scaffold's inner padding, which includes the top bar's
        // height; dropping this padding would let the content draw under the bar.
        AboutContent(modifier = Modifier.padding(it), navController)
    }
}

/**
 * Accepts the base NavController type, so callers can pass a NavHostController, as both
 * AboutScreen and the preview do.
 */
@Composable
fun AboutContent(modifier: Modifier = Modifier, navController: NavController) {
    // remember keeps the count across recompositions only; unlike rememberSaveable, it is not
    // restored after a configuration change.
    var tapCount by remember { mutableStateOf(0) }

    // The scroll modifier lets the whole page scroll when it is taller than the screen, for
    // example in landscape or with large fonts.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 占位
        Spacer(modifier = Modifier.weight(1f))

        // 中间部分
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Padding comes before size in the chain, so the 138dp image sits inside a 16dp
            // margin, taking 138 + 2 × 16 = 170dp each way. The clip follows the size, so only the
            // 138dp image gets the rounded corners.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "logo",
                modifier = Modifier
                    .padding(16.dp)
                    .size(138.dp)
                    .clip(RoundedCornerShape(28.dp))
            )
            Text(
                text = stringResource(R.string.app_name2),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            )
            // Only top padding is set, which puts 10dp of space between the name and the slogan.
            Text(
                text = stringResource(R.string.slogan),
                color = Color.Gray,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 10.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                style = MaterialTheme.typography.bodyLarge
            )
            // The label joins the version string resource, the version name and the version code
            // in parentheses; for a name of 1.2 and a code of 5 it ends in "1.2 (5)". Because
            // clickable comes after padding, the 10dp top gap is not part of the tap area.
            Text(
                text = stringResource(R.string.version) + VersionUtils.versionName + " (${VersionUtils.versionCode})",
                color = Color.Gray,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 10.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ).clickable {
                    // Each tap bumps the counter and triggers recomposition, which re-checks the
                    // count below.
                    tapCount++
                },
                style = MaterialTheme.typography.bodySmall
            )

            // 调试彩蛋
            if (tapCount >= 7) { // 连点多少次后出现
                // The check is >= rather than ==, so the line appears on the seventh tap and
                // stays. Further taps keep raising the count and change nothing.
                Text(
                    text = stringResource(R.string.developer),
                    color = Color.Gray,
                    modifier = Modifier.padding(10.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // 中下部分
        Spacer(modifier = Modifier.weight(2f))
        // The links block is centered as a whole within the page.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Start alignment lines up the left edges of the three icons, even though the rows'
            // texts have different widths.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(vertical = 10.dp)
            ) {
                Row(
                    modifier = Modifier
                        .clickable {
                            // Uri.encode percent-escapes the URL's colon and slashes, so the whole
                            // address travels as a single path segment after "webview/" instead of
                            // splitting into extra segments of the route.
                            navController.navigate("webview/${Uri.encode("http://docs.example/policy/policy_android.html")}")
                        }
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.privacy_tip),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    // A Spacer with only start padding measures 5dp wide, the same gap that the
                    // second row sets with width(5.dp).
                    Spacer(modifier = Modifier.padding(start = 5.dp))
                    Text(
                        text = stringResource(R.string.privacyPolicy),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The clickable modifier comes before the bottom padding, so the 8dp gap below
                // each row also responds to taps.
                Row(
                    modifier = Modifier
                        .clickable {
                            navController.navigate("webview/${Uri.encode("http://docs.example/policy/ua.html")}")
                        }
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.contract),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = stringResource(R.string.userAgreement),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Bottom padding is 0 here because this is the last row, so no gap is added below
                // it.
                Row(
                    modifier = Modifier
                        .clickable {
                            navController.navigate("webview/${Uri.encode("http://docs.example/policy/contact_us.html")}")
                        }
                        .padding(bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.alternate_email),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.padding(start = 5.dp))
                    Text(
                        text = stringResource(R.string.contactFeedback),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        // 特定占位
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // The end year comes from the device clock through LocalDate.now() each time this
        // composes, so the range follows the current year; in the start year itself, both ends
        // show the same year.
        Text(
            text = "©2025-${LocalDate.now().year} ${stringResource(R.string.copyright)} All Rights Reserved.",
            color = Color.Gray,
            modifier = Modifier.padding(bottom = 6.dp),
            style = MaterialTheme.typography.labelSmall
        )
        Text(
            stringResource(R.string.ICP),
            color = Color.Gray,
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * showBackground gives the preview an opaque backdrop instead of a transparent canvas.
 */
@Preview(
    showBackground = true
)
@Composable
private fun AboutContentPreview() {
    // Wrapping in the app theme makes MaterialTheme's colors and typography resolve to the app's
    // own values, as they do at run time.
    KouSuan_AndroidTheme {
        Surface(modifier = Modifier.fillMaxSize(), color =
            MaterialTheme.colorScheme.background) {
            // Gets its own fresh nav controller, so navigation inside this content never reaches an
            // app-level back stack; it has no graph, so taps that navigate in the preview have no
            // valid destination.
            val navController: NavHostController = rememberNavController()
            // The content is shown without AboutScreen's top bar or Scaffold padding, so only the
            // page body appears in the preview.
            AboutContent(modifier = Modifier.fillMaxSize(), navController = navController)
        }
    }
}
