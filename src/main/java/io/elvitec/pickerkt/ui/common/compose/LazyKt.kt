package io.elvitec.pickerkt.ui.common.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope as LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/**
 * itemContent gets null for slots whose page is not loaded yet, but a span lambda only sees loaded
 * items; slots that are not loaded yet take a single cell.
 */
@OptIn(ExperimentalFoundationApi::class)
inline fun <T : Any> LazyGridScope.itemsIndexed(
    items: LazyPagingItems<T>,
    noinline span: (LazyGridItemSpanScope.(T) -> GridItemSpan)? = null,
    crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T?) -> Unit
) = this.items(
    count = items.itemCount,
    span = span
        ?.let { spanScopeHandler ->
            { items.peek(it)?.let { item -> spanScopeHandler(item) } ?: GridItemSpan(1) }
        },
    itemContent = { index -> itemContent(index, items[index]) }
)
