/*
 * Renders one lazy-list row. It casts the item at the given index to TechSpecModel and shows the
 * model's name. A tap reports that model to onItemClick through TechSpecModelItemClick.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem
import com.mellarix.daikinkmm.TechSpecModel

/**
 * itemsIndexed 的項目內容：顯示型號名稱，點擊時回傳該型號。
 */
class ItemsIndexedItemContent(
    private val items: List<Any>,
    private val onItemClick: (techSpecModel: TechSpecModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException unless the item at this index is a TechSpecModel, so items
        // must hold only models.
        val item = items[index] as TechSpecModel
        SelectionTextListItem(
            item.name,
            onItemClick = TechSpecModelItemClick(onItemClick, item)
        )
    }
}
