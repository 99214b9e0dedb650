/*
 * Draws one row of a lazy list of models. The row shows the model's name, and a tap reports that
 * model to onItemClick through SysCompItemClickAction.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem
import com.mellarix.daikinkmm.SysCompModel

internal class SysCompSearchItemContent(
    private val items: List<SysCompModel>,
    private val onItemClick: (SysCompModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the range of items throws.
        val item = items[index]
        SelectionTextListItem(
            item = item.name,
            onItemClick = SysCompItemClickAction(
                onItemClick = onItemClick,
                item = item,
            )
        )
    }
}
