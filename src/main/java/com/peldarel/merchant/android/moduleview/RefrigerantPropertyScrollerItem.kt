/*
 * Renders one row of a wheel-style picker and ties selection to scrolling. The row nearest the
 * list start is written into the view model's targetIndex, and tapping a row selects it and
 * scrolls it there. Each row derives its in-range flag from the list's layout info, so selection
 * follows the scroll position. targetIndex is shared state that is also read here to highlight the
 * selected row.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RefrigerantPropertyScrollerItem(
    private val items: List<String>,
    private val listState: LazyListState,
    private val viewModel: RefrigerantPropertyViewModel,
    private val itemSize: DpSize,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val text = items[index]
        // The item lying within half its size of the list start becomes the selected one
        val isInRange = remember(listState, index) {
            // derivedStateOf recomputes on layout changes but only notifies readers when the
            // boolean changes. The remember keys keep one instance per list state and row index.
            derivedStateOf {
                listState.layoutInfo.visibleItemsInfo
                    .filter { itemInfo ->
                        itemInfo.offset >= itemInfo.size * -.5 && itemInfo.offset <= itemInfo.size * .5
                    }
                    .let {
                        // Only the first qualifying item counts. For example, with a size of 40
                        // the window spans offsets -20 to 20, so an item at -15 qualifies while
                        // one at -25 does not. An empty filter result gives false.
                        it.isNotEmpty() && it.first().index == index
                    }
            }
        }
        // Because the flag is a key, the effect restarts each time the flag changes, and it writes
        // nothing when the flag turns false.
        LaunchedEffect(isInRange.value, index) {
            if (isInRange.value) {
                // This runs after composition, each time this item enters the range.
                viewModel.targetIndex = index
            }
        }
        Row(
            modifier = Modifier.height(itemSize.height),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .width(itemSize.width)
                    .selectable(
                        selected = viewModel.targetIndex == index,
                        onClick = {
                            viewModel.targetIndex = index
                            coroutineScope.launch {
                                // The tap sets the target at once, and the animation then brings
                                // the row to the start, where the range check selects it again.
                                listState.animateScrollToItem(index)
                            }
                        }
                    ),
                textAlign = TextAlign.Center,
                text = text,
                style = if (viewModel.targetIndex == index) {
                    MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.primary,
                        fontSize = 21.sp
                    )
                } else {
                    MaterialTheme.typography.body1.copy(
                        fontSize = 21.sp
                    )
                }
            )
        }
    }
}
