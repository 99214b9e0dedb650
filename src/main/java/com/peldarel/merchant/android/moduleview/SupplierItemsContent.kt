/*
 * Adds one letter group to a lazy supplier list: a sticky header showing the group's initial,
 * followed by one row per supplier in that group.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusManager
import com.mellarix.daikinkmm.MaterialSupplier

class SupplierItemsContent(
    private val scope: LazyListScope,
    private val focusManager: FocusManager,
    private val viewModel: MaterialSupplierViewModel
) {
    @OptIn(ExperimentalFoundationApi::class)
    fun invoke(initial: Char, list: List<MaterialSupplier>) {
        scope.stickyHeader {
            SupplierMainStickyHeader(initial)(this)
        }
        // The positional arguments are count, key, content type and row content; a null key makes
        // the lazy list key rows by their position.
        scope.items(
            list.size,
            null,
            SupplierItemsTypeLambda(list),
            SupplierItemRow(list, focusManager, viewModel, list)
        )
    }
}
