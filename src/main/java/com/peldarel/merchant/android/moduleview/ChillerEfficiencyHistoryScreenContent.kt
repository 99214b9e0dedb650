/*
 * Renders the history page by recording a level-2 page view under the history tracking key with
 * the module name, then showing the history screen with the navigation controller and the history
 * model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.history

/**
 * Wraps Jetpack Compose calls for [EfficiencyHistoryScreen].
 */
internal class ChillerEfficiencyHistoryScreenContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val navController: NavHostController,
    private val vm: ChillerEfficiencyHistoryModel,
) {
    @Composable
    fun Content() {
        TrackPageView(
            viewModel.moduleName,
            history(L.track.view),
            pageLevel = 2,
        )

        // The module view model serves only the tracking call above; the screen receives just the
        // controller and the history model.
        EfficiencyHistoryScreen(
            navController = navController,
            viewModel = vm,
        )
    }
}
