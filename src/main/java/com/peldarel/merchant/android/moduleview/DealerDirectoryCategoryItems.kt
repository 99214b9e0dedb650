/*
 * Adds one category section to a lazy list. The extension function wraps its receiver, focus
 * manager and view model in a function object and invokes it at once. That object emits a sticky
 * header, then one card for each dealer.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.focus.FocusManager
import com.mellarix.daikinkmm.RegionalDealer

private class DealerDirectoryCategoryItems(
    private val lazyColumn: LazyListScope,
    private val focusManager: FocusManager,
    private val viewModel: DealerDirectoryViewModel
) : (String, List<RegionalDealer>) -> Unit {
    /**
     * Compose foundation marks stickyHeader as experimental, so this opt-in is required to call
     * it.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(category: String, dealers: List<RegionalDealer>) {
        lazyColumn.stickyHeader {
            DealerDirectoryStickyHeader(category)
        }

        // The index is ignored, and an empty list leaves the header with no cards. A click clears
        // focus first, then builds and runs a new DealerSelectAction for that dealer.
        lazyColumn.itemsIndexed(dealers) { _, dealer ->
            DealerCard(
                regional = dealer,
                onClick = {
                    focusManager.clearFocus()
                    DealerSelectAction(focusManager, viewModel, dealer)()
                }
            )
        }
    }
}

/**
 * One category section of the dealer list: its sticky header, then its dealers.
 */
internal fun LazyListScope.dealerCategory(
    category: String,
    dealers: List<RegionalDealer>,
    focusManager: FocusManager,
    viewModel: DealerDirectoryViewModel
) = DealerDirectoryCategoryItems(this, focusManager, viewModel)(category, dealers)
