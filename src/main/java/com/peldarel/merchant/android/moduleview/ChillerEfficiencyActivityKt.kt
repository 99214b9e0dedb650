package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import java.time.format.DateTimeFormatter

@Composable
fun TableHeaderText(title: String, height:Dp = 35.dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary)
            .height(height),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2
        )
    }

}


@Composable
fun TableRowText(title: String, height:Dp = 35.dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
            horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.body1
            )
    }
}
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EfficiencyHistoryCompareScreen(viewModel: ChillerEfficiencyHistoryModel) {
    // This is built once per composition and shared by every column. HH is the 24-hour clock.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // verticalScroll lets columns taller than the screen scroll vertically as one block.
    LazyRow(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The header stays pinned at the start edge while the selected entries scroll horizontally
        // past it.
        stickyHeader {
                ChillerEfficiencyHisCompare()
        }
         // One column per history entry whose selection flag is set
         viewModel.selectedList.forEachIndexed { i, b ->
            if (b) {
                // Index i must also be valid in historyList. The two lists are read in parallel,
                // so a selectedList longer than historyList throws IndexOutOfBoundsException.
                val selectedData = viewModel.historyList[i]
                // The entry is read here, outside the item lambda, so each item keeps its own
                // entry.
                item {
                    EfficiencyHistoryCompareItem(selectedData, formatter)
                }
            }
         }
    }
}
