/*
 * Builds lazy-list content as a function object: each call emits one row per filtered autocomplete
 * entry, rendered by the supplied item content.
 */
package com.example.androiddevchallenge.presentation.components.autocomplete

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

internal class AutoCompleteItems<T>(
    private val autoCompleteState: AutoCompleteState<T>,
    private val itemContent: @Composable (T) -> Unit,
    private val dirty: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // Rows index into this captured list, not into the state read again later.
        val items = autoCompleteState.filteredItems
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = { null },
            itemContent = { index ->
                itemContent(items[index])
            }
        )
    }
}
