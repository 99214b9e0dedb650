/*
 * Renders one row of a BaseItem list. The row shows the item's name, and a click passes the whole
 * item, not just its name, to onItemClick.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.BaseItem

private class BaseItemFilterListItem(
    val items: List<BaseItem>,
    val onItemClick: (BaseItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        SelectionTextListItem(
            item = item.name,
            {
                onItemClick(item)
            }
        )
    }
}
