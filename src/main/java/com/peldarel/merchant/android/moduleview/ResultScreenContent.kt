/*
 * Works with two view models: tracking takes the module name from viewModel, while the site name
 * and everything the calculator screen shows come from vm.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.mellarix.daikinkmm.history
import com.mellarix.daikinkmm.L

/** Tracks the page view and shows [EfficiencyCalculatorScreen] for a result opened from the history. */
internal class ResultScreenContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val vm: ChillerEfficiencyViewModel,
    private val navController: NavHostController,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        TrackPageView(viewModel.moduleName, L.track.view.history(), vm.siteName, pageLevel = 3)
        // The screen is driven by vm, so it shows the data loaded into that model rather than the
        // shared viewModel's.
        EfficiencyCalculatorScreen(
            viewModel = vm,
            navController = navController,
            historyMode = true,
        )
    }
}
