/*
 * Replaces the view model's search results wholesale; clearing before adding leaves no stale
 * entries from an earlier search.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.DashboardSearchResult

class SearchResultUpdater(private val viewModel: ModelViewerViewModel): (List<DashboardSearchResult>) -> Unit {
    override fun invoke(results: List<DashboardSearchResult>) {
        viewModel.searchResult.clear()
        viewModel.searchResult.addAll(results)
    }
}
