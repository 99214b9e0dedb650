package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState

internal class ErrorCodeNavigationContent(
    private val titleChange: (String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController,
    private val viewModel: ErrorCodeViewModel,
) {

    /**
     * Route body that sets the app bar, then redirects to the error code screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        titleChange(pageTitle)
        // Clears any subtitle that the list screen set from the page title.
        subtitleChange("")
        appBarState.setActions(ComposableSingletonsErrorCodeActivityKt.searchText)
        // Replaces the current entry with the error code route instead of stacking on top of it,
        // once: the start page recomposes while it leaves, and must not navigate again then.
        LaunchedEffect(Unit) {
            navController.popBackStack()
            navController.navigate(Routes.ErrorCode.route)
            // Without a preselected item, open the code list on top
            if (viewModel.targetItemId.isEmpty()) {
                navController.navigate(Routes.ErrorCodeList.route)
            }
        }
    }

}
