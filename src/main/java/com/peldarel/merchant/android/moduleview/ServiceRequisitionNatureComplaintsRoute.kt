/*
 * Shows the nature-of-complaint picker. It sets the localized title, moves the page title into the
 * subtitle, then renders NatureComplaintsScreen. The screen gets the shared view model and a
 * callback that stores the choice and navigates up. This route provides no parent store owner, so
 * the screen works directly on the view model passed in.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectNatureComplaints

internal class ServiceRequisitionNatureComplaintsRoute(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val viewModel: ServiceRequisitionViewModel,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        titleChange.invoke(selectNatureComplaints(L.serviceRequisition.title))
        subtitleChange.invoke(pageTitle)
        NatureComplaintsScreen(
            viewModel,
            ServiceRequisitionNatureComplaintSelected(viewModel, navController),
        )
    }
}
