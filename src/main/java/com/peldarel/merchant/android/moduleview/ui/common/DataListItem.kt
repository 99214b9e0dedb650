/*
 * Renders one row of a generic item list, labelled with the string itemString builds from that
 * index and item.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class DataListItem(
    val items: List<Any?>,
    val itemString: (Int, Any?) -> String,
    val onItemClick: (Int, Any?) -> Unit,
    val itemSelected: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        SelectionTextListItem(
            item = itemString(index, item),
            {
                // The click handler runs first, and then itemSelected takes the string the row
                // passes back. Anything reading that state therefore sees the selection only after
                // onItemClick has run.
                onItemClick(index, item)
                itemSelected.value = it
            },
            true,
            Int.MAX_VALUE
        )
    }
}
