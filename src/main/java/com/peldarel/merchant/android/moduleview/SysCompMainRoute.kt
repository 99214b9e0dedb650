/*
 * Draws this module's main page. It resets the title and clears the subtitle, then builds a share
 * chooser from the view model's share text. A share button is added to the app bar once a model is
 * selected, and the main screen is rendered. If there is no target item and the flag is still set,
 * the user is sent straight to the category search.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState

internal class SysCompMainRoute(
    private val titleChange: (String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (String) -> Unit,
    private val viewModel: SysCompViewModel,
    private val appBarState: AppBarState,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        titleChange(pageTitle)
        subtitleChange("")
        val context = LocalContext.current
        // The chooser is rebuilt on each recomposition from the share text at that moment.
        val shareIntent = Intent.createChooser(
            Helper.sharingTextIntent(viewModel.shareText()),
            viewModel.pageTitle
        )
        // With no model selected, this route does not touch the app bar actions.
        if (viewModel.selectedModel.value.itemId.isNotEmpty()) {
            appBarState.setActions {
                SysCompShareIconContent(
                    viewModel = viewModel,
                    context = context,
                    shareIntent = shareIntent,
                )(this)
            }
        }
        SysCompMainScreen(navController, viewModel)

        if (viewModel.targetItemId.isEmpty() && viewModel.showCategoryList) {
            navController.navigate(route = Routes.SearchCategory.route)
            // Clearing the flag after navigating stops later recompositions from pushing the
            // category search again.
            viewModel.showCategoryList = false
        }
    }
}
