/*
 * Builds the row renderer for a lazy requirement list: from the list and a click callback it
 * returns a composable that draws the row at an index.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem
import com.mellarix.daikinkmm.InquiryRequirement

val InquiryRequirementItem:
    (
        List<InquiryRequirement>,
        (InquiryRequirement) -> Unit,
    ) -> @Composable LazyItemScope.(Int) -> Unit = { items, onItemClick ->
    { index ->
        val requirement = items[index]
        // The click lambda captures this row's requirement, so the callback receives the item
        // rather than its index.
        SelectionTextListItem(
            item = requirement.name,
            onItemClick = {
                onItemClick(requirement)
            },
        )
    }
}
