/*
 * Renders a grid of formula cards under a top bar, for table screens that supply their own title,
 * back icon, row data and back action. Each inner list becomes one horizontal Row of
 * Addition20Card items, so rows may differ in length and the grid takes their shape. The content
 * scrolls both vertically and horizontally.
 */
package cn.com.lanrolia.kousuan

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// 学习表格页面：顶栏（标题、返回）和一行行的公式卡片
@Composable
fun LearningTable(
    title: @Composable () -> Unit,
    backIcon: @Composable () -> Unit,
    rows: List<List<String>>,
    onBackClick: () -> Unit
) {
    // The back action is attached through IconButton, so backIcon only has to draw the icon and
    // needs no click handling of its own.
    Scaffold(
        topBar = {
            TopAppBar(
                title = title,
                navigationIcon = { IconButton(onClick = onBackClick, content = backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .horizontalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            // The Scaffold padding is applied before both scroll modifiers, so scrolled content
            // starts below the top bar. Scrolling both ways keeps a ten-cell row or many rows
            // reachable on a narrow screen.
            rows.forEach { rowData ->
                Row(modifier = Modifier.padding(vertical = 8.dp)) {
                    // Every card gets the same fixed light background and an empty click handler,
                    // so tapping a cell does nothing here.
                    rowData.forEach { text ->
                        Addition20Card(text = text, backgroundColor = Color(0xFFE5F4F9), onClick = {})
                    }
                }
            }
        }
    }
}
