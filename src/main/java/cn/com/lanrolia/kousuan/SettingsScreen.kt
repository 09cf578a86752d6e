/*
 * Builds the settings page with Jetpack Compose: a top bar whose back arrow pops the navigation
 * back stack, over a scrolling list of rounded, bordered cards. SettingsScreen passes the
 * Scaffold's inner padding and the NavHostController down to SettingsContent. SettingsContent owns
 * the one piece of state the cards share, the cache-size text. It fills that text once off the
 * main thread and hands it to CacheManagementCard, together with a callback that clears the cache
 * and resets the text. The other rows either navigate to a Screen route or open an app market
 * page. A confirmation dialog, whose visibility flag lives in the cache card, guards the clear
 * action, and a banner ad fills the last list item.
 */
package cn.com.lanrolia.kousuan

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.com.lanrolia.kousuan.ui.navigation.Screen
import cn.com.lanrolia.kousuan.ui.theme.KouSuan_AndroidTheme
import com.bdatu.geography.utils.AppMarketLauncher
import com.bdatu.geography.utils.CacheUtils
import com.bdatu.geography.utils.VersionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3. The navController
 * is used here only for the back arrow, then passed down so that rows inside the cards can
 * navigate.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavHostController
){
    // innerPadding carries the top bar's height. Applying it to the content keeps the first card
    // from being drawn underneath the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.menuSettings)) },
                navigationIcon = {
                    IconButton(onClick = {
                        navController.popBackStack()
                    }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                )
            )
        },
    ){ innerPadding ->
        SettingsContent(
            modifier = Modifier.padding(innerPadding),
            navController = navController
        )
    }
}

/**
 * The modifier arrives from the Scaffold and already carries its padding. cacheSize starts as a
 * placeholder, is replaced by the computed size when the effect finishes, and is overwritten with
 * a fixed "0 Bytes" after a confirmed clear.
 */
@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    navController: NavHostController
) {
    // The context is read once from the composition. It is captured by the effect, by the
    // clear-cache callback and by OtherFunctionsCard.
    val context = LocalContext.current
    // remember keeps the text across recompositions only. If the composition is recreated, the
    // placeholder shows again and the size is calculated again.
    var cacheSize by remember { mutableStateOf("Calculating...") }
    //缓存大小要异步加载
    LaunchedEffect(Unit) {
        // With Unit as the key, the effect runs once each time this content enters composition.
        // withContext runs the calculation on the IO dispatcher, and the result is assigned back
        // in the effect's own coroutine, so writes to cacheSize stay on the composition's side.
        cacheSize = withContext(Dispatchers.IO) {
            CacheUtils.calculateCacheSize(context)
        }
    }

    // The column fills the padded area, and its only child is the LazyColumn, which does all the
    // scrolling.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each card is its own lazy item, and each 20dp spacer sits inside the item it precedes,
        // so a gap always scrolls together with the card below it.
        LazyColumn {
            item(){
                AppInfoCard()
            }
            item {
                Spacer(modifier = Modifier.height(20.dp))
                // The callback calls clearCache on the thread that handles the click. It then
                // writes a fixed "0 Bytes" instead of measuring again, so the label after a clear
                // is not a measured value.
                CacheManagementCard(cacheSize, onClearCache = {
                    CacheUtils.clearCache(context)
                    cacheSize = "0 Bytes"
                })
            }
            item{
                Spacer(modifier = Modifier.height(20.dp))
                LearningToolsCard(navController = navController)
            }
            item{
                Spacer(modifier = Modifier.height(20.dp))
                // The context is passed explicitly because the market row uses it inside a click
                // handler, outside composition, where LocalContext cannot be read.
                OtherFunctionsCard(context, navController)
            }
            item {
                // The banner item has no leading spacer, so it sits directly under the last card.
                bannerAD()
            }
        }

    }

}

/**
 * Shows the app name, slogan and version label, centred over a background image inside a fixed
 * 158dp box; it holds no state and handles no clicks.
 */
@Composable
private fun AppInfoCard() {
    // The clip comes before paint, so the drawable stays inside the 28dp rounded corners. The
    // border uses the same shape, so its outline follows the clip. With ContentScale.FillWidth the
    // image is scaled to the box's width, and any height beyond 158dp is cut off by the clip.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(158.dp)
            .clip(RoundedCornerShape(28.dp))
            .clipToBounds()
            .border(3.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(28.dp))
            .paint(painterResource(id = R.drawable.bg2), contentScale = ContentScale.FillWidth)
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(text = stringResource(id = R.string.app_name2),
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(text = stringResource(id = R.string.slogan),
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.bodyMedium)

            // The label resource and the version name are joined with no separator, so any space
            // or colon has to be part of the string resource.
            Text(text = stringResource(id = R.string.version) + VersionUtils.getVersionName(),
                style = MaterialTheme.typography.bodyMedium)

        }
}
/**
 * Displays cacheSize exactly as given and reports a confirmed clear only through onClearCache. Its
 * one piece of state is openDialog: the row sets it to true, and ClearCacheConfirmationDialog sets
 * it back to false.
 */
@Composable
private fun CacheManagementCard(cacheSize: String, onClearCache: () -> Unit) {

    // The MutableState itself is passed to the dialog, not its value, so the dialog can close
    // itself by writing to it.
    val openDialog = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .border(3.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(28.dp))
        ,
        verticalArrangement =Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clickable comes before the two paddings, so the ripple and the touch target also cover
        // the 20dp padded margin around the icon and text.
        Row(
            modifier = Modifier
                .clickable { openDialog.value = true }
                .padding(horizontal = 20.dp)
                .padding(vertical = 20.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Image(painter = painterResource(id = R.drawable.delete),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )

            Text(
                text = stringResource(R.string.clearCache),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // The weighted spacer takes whatever width is left in the row, which pushes the size
            // text against the right edge.
            Spacer(Modifier.weight(1f))

            Text(
                text = cacheSize,
                color = Color.Gray,
               style = MaterialTheme.typography.bodyMedium
            )
        }
        // The 60dp start inset equals 20dp row padding plus the 30dp icon plus the 10dp text
        // padding. That lines the divider up under the label rather than under the icon.
        HorizontalDivider(
            modifier = Modifier.padding(start = 60.dp),
            thickness = 0.2.dp,
            color = Color.Gray
        )

        // The dialog is part of this column but draws nothing until openDialog is true. The empty
        // lambda means Cancel only closes the dialog.
        ClearCacheConfirmationDialog(openDialog, onClearCache ,{})
    }
}

/**
 * Four rows share one layout, and each navigates to its own Screen route. Only the icon, the label
 * resource and the route differ between rows. Dividers with the same 60dp inset separate the rows,
 * and none follows the last one.
 */
@Composable
private fun LearningToolsCard(navController: NavHostController) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .border(3.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(28.dp))
        ,
        verticalArrangement =Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier
                .clickable { navController.navigate(Screen.Jiafa20.route) }
                .padding(horizontal = 20.dp)
                .padding(vertical = 20.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.add),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            Text(text = stringResource(R.string.jiafa20biao),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.weight(1f))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
                tint = Color.Gray,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 60.dp),
            thickness = 0.2.dp,
            color = Color.Gray
        )

        Row(
            modifier = Modifier
                .clickable { navController.navigate(Screen.Jianfa20.route) }
                .padding(horizontal = 20.dp)
                .padding(vertical = 20.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.sub),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            Text(text = stringResource(R.string.Jianfa20biao),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.weight(1f))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
                tint = Color.Gray,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 60.dp),
            thickness = 0.2.dp,
            color = Color.Gray
        )

        Row(
            modifier = Modifier
                .clickable { navController.navigate(Screen.Chengfa.route) }
                .padding(horizontal = 20.dp)
                .padding(vertical = 20.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.mul),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            Text(text = stringResource(R.string.chengfabiao),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.weight(1f))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
                tint = Color.Gray,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 60.dp),
            thickness = 0.2.dp,
            color = Color.Gray
        )

        Row(
            modifier = Modifier
                .clickable { navController.navigate(Screen.Pingfang.route) }
                .padding(horizontal = 20.dp)
                .padding(vertical = 20.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.pingfang),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            Text(text = stringResource(R.string.pingfangbiao),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.weight(1f))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
                tint = Color.Gray,
            )
        }

    }
}


/**
 * Holds two rows. The first hands off to an app market page for the package id given in its
 * handler, and the second navigates to the About route.
 */
@Composable
private fun OtherFunctionsCard(context: Context, navController: NavHostController) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .border(3.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(28.dp))
        ,
        verticalArrangement =Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier
                .clickable {
                    // The package id is a literal, so it has to be edited here if the application
                    // id changes. What happens when no market app can handle the request is
                    // decided inside AppMarketLauncher.
                    AppMarketLauncher.openAppMarketPage(context, "cn.com.lanrolia.kousuan")
                }
                .padding(horizontal = 20.dp)
                .padding(vertical = 20.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.star),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            Text(text = stringResource(R.string.appRating),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.weight(1f))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
                tint = Color.Gray,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 60.dp),
            thickness = 0.2.dp,
            color = Color.Gray
        )

        Row(
            modifier = Modifier
                .clickable { navController.navigate(Screen.About.route) }
                .padding(horizontal = 20.dp)
                .padding(vertical = 20.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.info_i),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            Text(text = stringResource(R.string.aboutUs),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.weight(1f))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
                tint = Color.Gray,
            )
        }

    }
}

/**
 * Wraps YlhBannerAd in a full-width row so the banner spans the list's width.
 */
@Composable
fun bannerAD(){

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The banner sits in the last list item with a fixed 160dp height. The loaded and failure
        // callbacks are left empty, so the layout does not change if no ad loads.
        YlhBannerAd(
            posId = "YOUR_BANNER_PLACEMENT_ID",
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
            ,
            onAdLoaded = {
            },
            onAdFailed = {
            }
        )
    }
}


/**
 * Renders nothing while openDialog is false. Each button runs its callback first and then clears
 * the flag, so onConfirm runs before the dialog leaves composition. Tapping outside the dialog or
 * pressing back only clears the flag, and neither callback is called. The title and body are
 * literal strings, while the button labels come from resources.
 */
@Composable
fun ClearCacheConfirmationDialog(
    openDialog: MutableState<Boolean>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                        onConfirm()
                        openDialog.value = false
                        }
                    ) {
                        Text(text = stringResource(id = R.string.sure))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                        onDismiss()
                        openDialog.value = false
                        }
                    ) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                },
            title = { Text(text = "确认清理缓存") },
            text = { Text(text = "你确定要清理缓存吗？") },
            containerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onBackground
        )
    }
}

/**
 * The preview wraps an empty Surface in the app theme, so it renders only the themed background
 * colour.
 */
@Preview(showBackground = true)
@Composable
private fun SettingsContentPreview() {
    KouSuan_AndroidTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
        }
    }
}
