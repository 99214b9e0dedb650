/*
 * Renders the main service requisition screen after setting the header. The page title becomes the
 * title and the subtitle is set to an empty string. Both setters run whenever this composable
 * runs, so coming back from a picker screen replaces the title and subtitle that the picker set.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ServiceRequisitionMainRoute(
    private val titleChange: (String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (String) -> Unit,
    private val navController: NavHostController,
    private val viewModel: ServiceRequisitionViewModel,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        titleChange.invoke(pageTitle)
        subtitleChange.invoke("")
        ServiceRequisitionMainScreen(navController, viewModel)
    }
}
