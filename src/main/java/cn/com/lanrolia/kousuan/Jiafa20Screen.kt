/*
 * Shows a scrollable table of every addition of two numbers from 1 to 10, with sums up to 20,
 * under a top bar whose back arrow leaves the screen. Jiafa20Screen connects the back action to
 * the navigation controller and delegates to Jiafa20Content. Jiafa20Content builds the table once
 * and lays out one row per first addend. Each row starts with a colored numbered circle, and its
 * ten formula cards take a pale tint looked up from that circle's color. Addition20Card keeps its
 * own pressed flag and shrinks while it is set, and a timer clears the flag 100 ms after the tap.
 */
package cn.com.lanrolia.kousuan

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.com.lanrolia.kousuan.ui.theme.KouSuan_AndroidTheme
import java.util.Timer
import java.util.TimerTask

/**
 * The back arrow pops the back stack here. The content itself takes only a callback, so the
 * preview can call it without a navigation controller.
 */
@Composable
fun Jiafa20Screen(navController: NavHostController) {
    Jiafa20Content(
        onBackClick = {
            navController.popBackStack()
        }
    )
}

/**
 * The table is kept with remember, so its 100 strings are built on first composition and reused on
 * recomposition. The color list and color map are rebuilt in the body on every recomposition.
 */
@Composable
fun Jiafa20Content(
    onBackClick: () -> Unit = {}
) {
    // 20以内加法表格数据 - 10x10网格
    val tableData = remember { generateAddition20Table() }
    // There is one vertical offset for the whole page and one horizontal offset for all rows. The
    // horizontal scroll wraps the column of every row rather than each row, so the rows slide
    // sideways together.
    val scrollStateY = rememberScrollState()
    val scrollStateX = rememberScrollState()
    
    // 行号圆形框的背景颜色数组
    val backgroundColors = listOf(
        Color(0xFFFF6B6B), // 珊瑚红
        Color(0xFFFF8C42), // 橙色
        Color(0xFFF7DC6F), // 黄色
        Color(0xFF6BCB77), // 绿色
        Color(0xFF4ECDC4), // 青色
        Color(0xFF45B7D1), // 蓝色
        Color(0xFF7ED7C1), // 薄荷绿
        Color(0xFFA78BFA), // 紫色
        Color(0xFFDDA0DD), // 梅红色
        Color(0xFFFF6B6B), // 珊瑚红（重复）
        Color(0xFFFF8C42), // 橙色（重复）
        Color(0xFFF7DC6F), // 黄色（重复）
        Color(0xFF6BCB77), // 绿色（重复）
        Color(0xFF4ECDC4), // 青色（重复）
        Color(0xFF45B7D1), // 蓝色（重复）
        Color(0xFF7ED7C1), // 薄荷绿（重复）
        Color(0xFFA78BFA), // 紫色（重复）
        Color(0xFFDDA0DD), // 梅红色（重复）
        Color(0xFFFF6B6B), // 珊瑚红（重复）
        Color(0xFFFF8C42)  // 橙色（重复）
    )
    
    // 颜色映射：原颜色 -> 淡颜色
    val textColorMap = mapOf(
        Color(0xFFFF6B6B) to Color(0xFFFFE5E5), // #FF6B6B -> 淡红色
        Color(0xFFFF8C42) to Color(0xFFFFF0E5), // #FF8C42 -> 淡橙色
        Color(0xFFF7DC6F) to Color(0xFFFFF9E5), // #F7DC6F -> 淡黄色
        Color(0xFF6BCB77) to Color(0xFFE8F5E9), // #6BCB77 -> 淡绿色
        Color(0xFF4ECDC4) to Color(0xFFE5F7F5), // #4ECDC4 -> 淡青色
        Color(0xFF45B7D1) to Color(0xFFE5F4F9), // #45B7D1 -> 淡蓝色
        Color(0xFF7ED7C1) to Color(0xFFE5F5EF), // #7ED7C1 -> 淡薄荷绿
        Color(0xFFA78BFA) to Color(0xFFF0E5F5), // #A78BFA -> 淡紫色
        Color(0xFFDDA0DD) to Color(0xFFF5E5F5)  // #DDA0DD -> 淡梅红色
    )
    
    // Scaffold passes the top bar's height in paddingValues, and the Box applies it so the first
    // row starts below the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.jiafa20biao), color =
                        MaterialTheme.colorScheme.onBackground)
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
                            stringResource(R.string.back), tint =
                            MaterialTheme.colorScheme.onBackground)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                )
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // 表格内容
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollStateY)
                    .padding(vertical = 12.dp)
            ) {
                // 表格行 - 独立的水平滚动区域
                Column(
                    modifier = Modifier
                        .horizontalScroll(scrollStateX)
                        .padding(horizontal = 12.dp)
                ) {
                    // rowIndex runs 0 to 9 and picks from the 20-color list by remainder, so only
                    // the first ten colors are used and row 10 gets the repeated coral. Every
                    // entry is a key of textColorMap, so the white fallback is not reached with
                    // these lists. For example, rowIndex 3 gives green 0xFF6BCB77 and card tint
                    // 0xFFE8F5E9.
                    tableData.forEachIndexed { rowIndex, rowData ->
                        // 为当前行选择背景颜色
                        val currentBackgroundColor = backgroundColors[rowIndex % backgroundColors.size]
                        // 获取对应的淡文字颜色
                        val currentTextColor = textColorMap[currentBackgroundColor] ?: Color.White
                        
                        // 数据行 - 每一行有前置圆形框
                        Row(
                            modifier = Modifier.padding(
                                vertical = 8.dp
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // 行号圆形框
                            Box(
                                modifier = Modifier
                                    .size(50.dp)
                                    .clip(CircleShape)
                                    .background(currentBackgroundColor),
                                contentAlignment = Alignment.Center
                            ) {
                                // rowIndex + 1 equals that row's first addend i, because the
                                // generator appends rows in order for i from 1 to 10.
                                Text(
                                    text = (rowIndex + 1).toString(),
                                    color = Color.White,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            
                            // 加法公式区域
                            Row(
                                modifier = Modifier.padding(start = 12.dp),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // A row is a 50 dp circle, a 12 dp gap and ten cards of 118 dp
                                // width plus 12 dp end padding each, 1362 dp in all, which is why
                                // the rows need the horizontal scroll. The click only logs the
                                // formula.
                                rowData.forEach { additionText ->
                                    Addition20Card(
                                        text = additionText,
                                        backgroundColor = currentTextColor, // 使用对应的淡文字颜色作为背景
                                        onClick = {
                                            Log.d("Addition20", "点击了: $additionText")
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each card holds its own remembered pressed state at its place in the composition, so pressing
 * one card does not shrink the others.
 */
@Composable
fun Addition20Card(
    text: String,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    var isPressed by remember { mutableStateOf(false) }
    
    // 按压缩放效果
    val targetScale = if (isPressed) 0.95f else 1f
    
    // scale comes after the padding and size, so it shrinks only the 118 by 50 dp box, to about
    // 112 by 47.5 dp around its center. The layout size stays the same, so neighboring cards do
    // not move. The clip and background follow the scale in the chain and shrink with it.
    Box(
        modifier = Modifier
            .padding(end = 12.dp)
            .width(118.dp)  // 固定宽度
            .height(50.dp)
            .scale(targetScale)
            .clip(RoundedCornerShape(10.dp))
            .background(
                color = backgroundColor
            )
            .clickable {
                // Setting the flag recomposes the card with targetScale 0.95. There is no
                // animation, so the size jumps between the two values.
                isPressed = true
                // onClick runs before the timer starts, so the caller's work happens while the
                // card is already marked pressed.
                onClick()
                
                // 模拟按压释放时间
                val timer = Timer()
                // 100 is the delay in milliseconds before the task runs once; the task is not
                // repeated.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own background thread, not the main thread, 100 ms
                        // after the click; each click starts a new Timer, so rapid clicks each
                        // schedule their own reset, and the first one to fire clears the press
                        // even if a later click is still within its 100 ms. The Timer is then
                        // cancelled so its thread ends.
                        isPressed = false
                        timer.cancel()
                    }
                }, 100)
            },
        contentAlignment = Alignment.Center
    ) {
        // The text color is a fixed dark gray whatever the card's tint.
        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

// 生成20以内加法表格数据
private fun generateAddition20Table(): List<List<String>> {
    // Rows are appended in order, so row index k holds the formulas for first addend k + 1.
    val result = mutableListOf<List<String>>()
    
    // 10x10网格：第i行为 i+1 到 i+10
    for (i in 1..10) {
        val row = mutableListOf<String>()
        // j also runs from 1 to 10, so each row has exactly ten entries. The sums range from 2 for
        // 1+1 to 20 for 10+10.
        for (j in 1..10) {
            val sum = i + j
            // Each entry is the whole formula as text; for example, i = 3 and j = 7 give "3+7=10".
            row.add("$i+$j=$sum")
        }
        result.add(row)
    }
    
    return result
}

/**
 * Renders the content inside the app theme with no navigation controller.
 */
@Preview(showBackground = true)
@Composable
private fun Jiafa20ContentPreview() {
    KouSuan_AndroidTheme {
        // The trailing lambda is empty, so the back arrow does nothing in the preview.
        Jiafa20Content {
        }
    }
}
