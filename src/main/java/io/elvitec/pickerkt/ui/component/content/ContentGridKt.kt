/*
 * Shows paged media content as an adaptive grid of square cells, with date headers interleaved
 * between items. MainContentPickerGrid builds the grid, applies an optional nested-scroll
 * connection and navigation-bar padding, and then hands the paging items to contentItems.
 * contentItems turns each paged entry into a placeholder, a content cell or a date header.
 * Selection state is read from selectionMap and mimeFilterSet. Clicks go back to the caller
 * through the two callbacks.
 */
package io.elvitec.pickerkt.ui.component.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState as LazyListState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState as rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import io.elvitec.pickerkt.LazyListItem
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.contentresolver.MimeType
import io.elvitec.pickerkt.ui.common.compose.itemsIndexed
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

/**
 * LazyListState and rememberLazyListState here are import aliases for the lazy grid's state types.
 * Any state passed in must therefore be a grid state, not a list state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainContentPickerGrid(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    connection: NestedScrollConnection? = null,
    mimeFilterSet: Set<MimeType>,
    content: LazyPagingItems<LazyListItem<Content>>,
    selectionVisible: Boolean = false,
    selectionMap: Map<Long, Int>,
    onContentItemClick: (Content) -> Unit,
    onContentCheckClick: (Content) -> Unit
) {

    // The nested-scroll modifier is attached only when a connection is supplied. Otherwise the
    // caller's modifier is used unchanged.
    val gridModifier = if (connection != null) {
        modifier.nestedScroll(connection)
    } else {
        modifier
    }

    // Adaptive(120.dp) fits as many columns as allow each to be at least 120dp wide. On a
    // 400dp-wide grid that gives three columns, before the 4dp spacing is taken off.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(120.dp),
        modifier = gridModifier,
        state = state,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.navigationBars
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // All per-item logic lives in contentItems so it can be reused inside other LazyGridScope
        // builders.
        contentItems(
            content = content,
            mimeFilterSet = mimeFilterSet,
            selectionVisible = selectionVisible,
            selectionMap = selectionMap,
            onContentItemClick = onContentItemClick,
            onContentCheckClick = onContentCheckClick
        )
    }
}

/**
 * The opt-in covers animateItemPlacement, which the foundation library marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyGridScope.contentItems(
    content: LazyPagingItems<LazyListItem<Content>>,
    mimeFilterSet: Set<MimeType>,
    selectionVisible: Boolean = false,
    selectionMap: Map<Long, Int>,
    onContentItemClick: (Content) -> Unit,
    onContentCheckClick: (Content) -> Unit
) {
    // Both branches return a span of one cell. A date header therefore sits in a single grid cell
    // beside content, rather than spanning the row.
    itemsIndexed(
        items = content,
        span = {
            when (it) {
                is LazyListItem.Data<Content> -> GridItemSpan(1)
                is LazyListItem.TimeGroupHeader -> GridItemSpan(1)
            }
        }
    ) { _, lazyListItem ->

        if (lazyListItem == null) {
            // Placeholder cell while the page is still loading
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .fillMaxWidth()
            )
        } else {

            // Data entries become content cells. TimeGroupHeader entries become date columns.
            if (lazyListItem is LazyListItem.Data<Content>) {
                val item = lazyListItem.data
                // The modifier animates a cell's move when paging or filtering shifts its
                // position.
                val modifier = Modifier.animateItemPlacement()

                // The checkbox is shown only when selection mode is on and the item's type passes
                // the filter. An empty filter lets every type through. For example, with the
                // filter set to images only, a video shows no checkbox.
                val shouldBeVisible =
                    selectionVisible &&
                            (if (mimeFilterSet.isNotEmpty()) {
                                mimeFilterSet.contains(item.mimeType)
                            } else true)

                // Items missing from selectionMap get -1, which the next call reads as not
                // selected. Any other value is passed on as the item's selection position.
                val selectionPosition = selectionMap[item.id] ?: -1

                // Both callbacks capture this item, so the caller receives the Content itself
                // rather than an index.
                CoilContentGridItem(
                    modifier = modifier,
                    selectionVisible = shouldBeVisible,
                    selected = selectionPosition != -1,
                    selectionPosition = selectionPosition,
                    item = item,
                    onItemClick = { onContentItemClick(item) },
                    onCheckBoxClick = { onContentCheckClick(item) }
                )
            } else if (lazyListItem is LazyListItem.TimeGroupHeader) {
                // The header's lines are right-aligned inside 16dp of padding.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // The header's instant is turned into a local date in the device's default
                    // time zone, so the day shown follows that zone.
                    val zonedDateTime = lazyListItem.time.atZone(ZoneId.systemDefault())
                    Text(
                        text = zonedDateTime.dayOfMonth.toString(),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The month is written out in full, named in the current Compose locale, which
                    // is converted to a java.util.Locale through its language tag.
                    Text(
                        text = zonedDateTime.month.getDisplayName(
                            TextStyle.FULL,
                            java.util.Locale.forLanguageTag(Locale.current.toLanguageTag())
                        ),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The year comes last, in the smallest title style.
                    Text(
                        text = zonedDateTime.year.toString(),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}
