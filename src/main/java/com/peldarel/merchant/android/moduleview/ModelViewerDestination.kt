/*
 * Hosts the model viewer as a navigation destination. On each composition it sets the page title
 * and clears the subtitle. It then hands the navigation controller and both view models to
 * ModelViewerScreen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ModelViewerDestination(
    private val titleChange: (String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (String) -> Unit,
    private val navController: NavHostController,
    private val viewModel: ModelViewerViewModel,
    private val moduleModel: HomeModuleViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        titleChange(pageTitle)
        // The empty subtitle replaces any breadcrumb left by the search destination.
        subtitleChange("")
        ModelViewerScreen(
            navController = navController,
            viewModel = viewModel,
            moduleModel = moduleModel
        )
    }
}
