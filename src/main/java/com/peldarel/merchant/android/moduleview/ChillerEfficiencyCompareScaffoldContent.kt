/*
 * Builds the compare page chrome. It fetches the history model from the current
 * LocalViewModelStoreOwner and titles the app bar with the history and compare labels joined by "
 * > ". The module title becomes the subtitle, and the body is filled with the compare content.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.compare
import com.mellarix.daikinkmm.history

/**
 * Wraps Jetpack Compose calls for compare screen.
 */
internal class ChillerEfficiencyCompareScaffoldContent(
    private val moduleTitle: String,
    private val viewModel: ChillerEfficiencyViewModel,
) {
    @Composable
    fun Content() {
        // A missing owner makes checkNotNull throw an IllegalStateException carrying this message.
        // When an owner is present, viewModel returns the instance already stored in it or creates
        // one there, so every recomposition sees the same model.
        val vm: ChillerEfficiencyHistoryModel = viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
        // Example: if the two labels resolve to "History" and "Compare", the title reads "History
        // > Compare".
        TitleAppBarScaffold(
            title = history(L.chillerEfficiency.title) + " > " + compare(L.chillerEfficiency.title),
            subtitle = moduleTitle,
        ) { first, second ->
            ChillerEfficiencyCompareContent(viewModel, vm).Content(first, second)
        }
    }
}
