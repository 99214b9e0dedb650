/*
 * Shows the service requisition's warranty picker: it sets the host title and subtitle, displays
 * WarrantyScreen, and stores the chosen warranty in the shared view model before going back.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectWarranty

internal class ServiceRequisitionWarrantyRoute(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val viewModel: ServiceRequisitionViewModel,
    private val navController: androidx.navigation.NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The title comes from selectWarranty applied to the service requisition title; these
        // calls run during composition, so each recomposition repeats them.
        titleChange(selectWarranty(L.serviceRequisition.title))
        subtitleChange(pageTitle)

        WarrantyScreen(viewModel) { warranty ->
            viewModel.warranty.value = warranty
            // Navigating up after the assignment means the view model already holds the choice
            // when the earlier destination shows again.
            navController.navigateUp()
        }
    }
}
