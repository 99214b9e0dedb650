/*
 * Builds the error-code picking destination of the service requisition navigation graph. The route
 * sets the localized title and shows the page title as the subtitle. It then looks up the back
 * stack entry of the main service requisition route and provides it as the view model store owner.
 * Because of this, the ErrorCodeViewModel created inside the content is scoped to that parent
 * entry. The content passes that view model's codes to ErrorCodeListScreen, with a callback that
 * writes the choice into the shared ServiceRequisitionViewModel and pops back.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectErrorCode

internal class ServiceRequisitionErrorCodeContent(
    private val viewModel: ServiceRequisitionViewModel,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke() {
        // This view model is resolved from the store owner that the route provides, so it is kept
        // with the parent entry and not recreated for each visit to this destination.
        val errorCodeViewModel = viewModel<ErrorCodeViewModel>()
        ErrorCodeListScreen(
            errorCodeViewModel.codes,
            ServiceRequisitionErrorCodeSelected(viewModel, navController),
        )
    }
}

internal class ServiceRequisitionErrorCodeRoute(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val navController: androidx.navigation.NavHostController,
    private val viewModel: ServiceRequisitionViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        titleChange(selectErrorCode(L.serviceRequisition.title))
        subtitleChange(pageTitle)

        // Scope view models to the parent service requisition route
        val parentEntry = remember {
            // getBackStackEntry throws if the parent route is not on the back stack, so this
            // destination has to be reached from the main service requisition route.
            navController.getBackStackEntry(Routes.ServiceRequisition.route)
        }
        CompositionLocalProvider(LocalViewModelStoreOwner provides parentEntry) {
            ServiceRequisitionErrorCodeContent(
                viewModel = viewModel,
                navController = navController,
            )()
        }
    }
}
