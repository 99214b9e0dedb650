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
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(category: String, dealers: List<RegionalDealer>) {
        // Emitted before the dealer items, so the header stays pinned above them while they
        // scroll.
        lazyColumn.stickyHeader {
            CategoryHeader(category = CategoryStyles.normaliseCategory(category))
        }

        // Clicks clear focus before reporting the selected dealer; the index is unused.
        lazyColumn.itemsIndexed(dealers) { _, dealer ->
            DealerCard(
                regional = dealer,
                onClick = {
                    focusManager.clearFocus()
                    viewModel.onDealerSelected(dealer)
                }
            )
        }
    }
}
