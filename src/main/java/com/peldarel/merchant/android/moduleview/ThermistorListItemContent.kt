/*
 * Renders one row of a scrolling text list and keeps the view model's targetIndex on the row
 * resting at the list's start. On each composition, a row checks whether it is the first visible
 * item whose offset lies within half its own size of the start and, if so, claims the target
 * index. Tapping a row also claims it and animates the list to scroll there. The targeted row is
 * drawn in the primary color.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThermistorListItemContent(private val items: List<String>,
                                private val listState: LazyListState,
                                private val viewModel: ThermistorResistorViewModel,
                                private val itemSize: DpSize,
                                private val coroutineScope: CoroutineScope) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]
        // Items whose offset is within half their size of the list start count as the current selection
        val curVisibleInfos =
            listState.layoutInfo.visibleItemsInfo.filter { it.offset >= -0.5 * it.size && it.offset <= 0.5 * it.size}
        // Example: a 60 px row at offset -20 qualifies because -30 ≤ -20 ≤ 30, but at -40 it does
        // not. If two rows qualify, only the first visible one is claimed.
        if (curVisibleInfos.isNotEmpty() && curVisibleInfos.first().index == index) {
            viewModel.targetIndex = index
        }
        Row(
            modifier = Modifier
                .height(itemSize.height),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item,
                modifier = Modifier
                    .width(itemSize.width)
                    .selectable(
                        selected = viewModel.targetIndex == index,
                        onClick = {
                            viewModel.targetIndex = index
                            coroutineScope.launch {
                                // Scrolling puts the tapped row at the list start, where the
                                // offset check above keeps it as the target on later compositions.
                                listState.animateScrollToItem(index)
                            }
                        }
                    ),
                textAlign = TextAlign.Center,
                style = if (viewModel.targetIndex == index) {
                    // Both branches use 21sp, so selecting a row changes only its color and not
                    // its size or layout.
                    MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary, fontSize = 21.sp)
                } else {
                    MaterialTheme.typography.body1.copy(fontSize = 21.sp)
                }
            )
        }
    }
}
