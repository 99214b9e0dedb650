/*
 * Renders the error code list page. It sets the app bar to an "Options" title, the page title as
 * subtitle and a back icon, then shows the view model's codes. Picking a code logs it, stores it
 * as the selection and pops back to the previous page.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class ErrorCodeListContent(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val appBarState: AppBarState,
    private val viewModel: ErrorCodeViewModel,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        titleChange("Options")
        subtitleChange(pageTitle)
        appBarState.setActions(ComposableSingletonsErrorCodeActivityKt.backIcon)
        ErrorCodeListScreen(viewModel.codes) {
            CoreAPI().feedLog(
                viewModel.moduleName,
                it.name,
                action = LogAction.SHOW,
                level = 2
            )
            // The code is stored before navigating up, so the previous page reads the new
            // selection when it is shown again.
            viewModel.selectedCode = it
            navController.navigateUp()
        }
    }
}
