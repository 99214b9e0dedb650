/*
 * Renders one string of a scrollable picker list as a fixed-size row, highlighted when it holds
 * the selected index. During composition each item checks the list layout, and if it is the first
 * visible item near the list start it claims the shared target index. Clicking an item also claims
 * the index and animates the list to it. All items share one MutableState, so one item's write
 * restyles the others.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PressureTransducerItemContent(
    private val items: List<String>,
    private val listState: LazyListState,
    private val itemSize: DpSize,
    private val targetIndexState: MutableState<Int>,
    private val coroutineScope: CoroutineScope
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        items[index].also { item ->
            // Items whose offset lies within half their size of the list start count as the centred one
            listState.layoutInfo.visibleItemsInfo.filter {
                // For example, an item of size 100 at offset -40 or 50 qualifies, but one at
                // offset -60 does not.
                it.offset >= it.size * (-0.5) && it.offset <= it.size * (0.5)
            }.also {
                // Only the first qualifying item in visible order wins, so when two items sit in
                // the window the earlier one takes the index.
                if (it.isNotEmpty() && it.first().index == index) {
                    targetIndexState.value = index
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.height(height = itemSize.height),
            ) {
                Text(
                    text = item,
                    style = if ((targetIndexState.value == index))
                        MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary, fontSize = 21.sp)
                    else
                        MaterialTheme.typography.body1.copy(fontSize = 21.sp),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(width = itemSize.width)
                        .selectable(
                            selected = (targetIndexState.value == index),
                            onClick = {
                                targetIndexState.value = index
                                coroutineScope.launch {
                                    listState.animateScrollToItem(index = index)
                                }
                            }
                        )
                )
            }
        }
    }
}
