/*
 * Renders the compare page by recording a level-2 page view under the compare tracking key and
 * then showing the history compare screen bound to the history model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.compare

/**
 * Wraps Jetpack Compose calls for compare screen.
 */
internal class ChillerEfficiencyCompareContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val vm: ChillerEfficiencyHistoryModel,
) {
    @Composable
    fun Content(onFirst: (String) -> Unit, onSecond: (String) -> Unit) {
        TrackPageView(
            viewModel.moduleName,
            compare(L.track.view),
            pageLevel = 2,
        )

        // Only the history model reaches the screen; the module view model is used here just for
        // its module name in the tracking call.
        EfficiencyHistoryCompareScreen(viewModel = vm)
    }
}
