/*
 * Composes the main destination. It builds a chooser intent for the view model's share text, sets
 * the title to the page title with an empty subtitle, installs a share button in the app bar and
 * shows the main screen. The title, subtitle and app bar updates run again on every composition.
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

internal class AppliedErrorCodeNavigationContent(
    private val viewModel: AppliedErrorCodeViewModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController
) {
    @Composable
    fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
val context = LocalContext.current
// The chooser is rebuilt on each composition from the share text current at that moment, with the
// page title as its title.
val shareIntent = Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle)
titleChange(viewModel.pageTitle)
subtitleChange("")
// The context captured from this composition is handed to the share button, which needs it to
// start the chooser.
appBarState.actions = { AppBarShareContent(viewModel, context, shareIntent, appBarState).invoke(this) }
AppliedErrorCodeMainScreen(viewModel, navController)
    }
}
