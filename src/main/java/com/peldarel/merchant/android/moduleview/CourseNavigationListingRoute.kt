/*
 * Shows the course listing as the top level of this flow, passing the shared model and controller
 * to CourseListingScreen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CourseNavigationListingRoute(
    private val titleChange: (String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (String) -> Unit,
    private val navController: NavHostController,
    private val viewModel: TrainingCourseModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        titleChange(pageTitle)
        // The subtitle is reset to empty so that one set by the detail, equipment or register
        // pages does not stay here.
        subtitleChange("")
        CourseListingScreen(navController, viewModel)
    }
}
