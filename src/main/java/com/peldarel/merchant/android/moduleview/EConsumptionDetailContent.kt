/*
 * Renders the electrical consumption detail destination with the page title and an empty subtitle,
 * then draws ElectricalConsumptionScreen with the shared view model and nav controller. Once a
 * model is selected, it also puts a share icon in the app bar. That icon opens a system chooser
 * built from the view model's share text.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState

class EConsumptionDetailContent(private val titleChange: (title: String) -> Unit, private val pageTitle: String, private val subtitleChange: (subtitle: String) -> Unit, private val viewModel: ElectricalConsumptionViewModel, private val appBarState: AppBarState, private val navController: NavHostController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        titleChange(pageTitle)
        // The empty string replaces the subtitle that the list screens set to the page title.
        subtitleChange("")
        val context = LocalContext.current
        // The chooser is rebuilt on each composition from the current share text, with the view
        // model's page title as the chooser title.
        val intent = Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle)
        // The share action is installed only when the selected model has a non-empty model number.
        if (viewModel.selectedModel.value.modelNo.isNotEmpty()) {
            appBarState.actions = { ShareActionIconContent(viewModel, context, intent)(this) }
        }
        ElectricalConsumptionScreen(navController, viewModel)
    }
}
