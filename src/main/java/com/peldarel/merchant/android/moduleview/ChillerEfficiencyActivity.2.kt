package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes

// Navigation composable for the chiller efficiency screens: it sets up the nav host
// and the routes for the main page, history, history comparison and history review.
@Composable
fun ChillerEfficiencyNavigation(
    navController: NavHostController,
    viewModel: ChillerEfficiencyViewModel
) {
    val context = LocalContext.current

    // Read once per composition of this function and handed to the three history routes, which all
    // receive the same value.
    val pageTitle = viewModel.pageTitle

    // The history screens share the owner that is current here.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // The main page is the start destination, so it sits at the bottom of the back stack.
    NavHost(
        navController = navController,
        startDestination = Routes.ChillerEfficiency.route
    ) {
        composable(route = Routes.ChillerEfficiency.route) {
            ChillerEfficiencyRoute(
                viewModel = viewModel,
                activity = context,
                navController = navController
            )
        }

        composable(route = Routes.ChillerEfficiencyHistory.route) {
            ChillerEfficiencyHistoryRoute(
                viewModelStoreOwner = viewModelStoreOwner,
                pageTitle = pageTitle,
                parentViewModel = viewModel,
                parentNavController = navController
            )
        }

        composable(route = Routes.ChillerEfficiencyHistoryCompare.route) {
            ChillerEfficiencyHistoryCompareRoute(
                viewModelStoreOwner = viewModelStoreOwner,
                pageTitle = pageTitle,
                parentViewModel = viewModel
            )
        }

        // The {itemId} placeholder makes this destination match only routes with one more path
        // segment, so callers must navigate to the review route plus "/" and an id, such as "/42".
        // The bare review route matches no destination.
        composable(route = Routes.ChillerEfficiencyHistoryReview.route + "/{itemId}") {
            ChillerEfficiencyHistoryReviewRoute(
                viewModel = viewModel,
                activity = context,
                navController = navController,
                pageTitle = pageTitle
            )
        }
    }
}
