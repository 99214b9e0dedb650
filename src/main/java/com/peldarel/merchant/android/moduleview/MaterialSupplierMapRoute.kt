/*
 * Navigation destination for one supplier's map. The selected supplier's name becomes the title
 * and the page title moves to the subtitle. A page view is logged, then the map screen is drawn
 * with the same view model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.mellarix.daikinkmm.LogAction
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView

class MaterialSupplierMapRoute(
    private val titleChange: (title: String) -> Unit,
    private val viewModel: MaterialSupplierViewModel,
    private val subtitleChange: (subtitle: String) -> Unit,
    private val pageTitle: String
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        titleChange(viewModel.selectedSupplier.value.name)
        subtitleChange(pageTitle)
        // Logged with the module name, a MAP screen tag and the supplier name as a SHOW action.
        TrackPageView(viewModel.moduleName, "MAP", viewModel.selectedSupplier.value.name, LogAction.SHOW)
        SupplierMapScreen(viewModel)
    }
}
