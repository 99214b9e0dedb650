/*
 * Builds the main inquiry destination: it sets the title to pageTitle, clears the subtitle and
 * passes navigation and the view model to InquiryScreen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Here pageTitle comes before subtitleChange, unlike the picker routes, so positional calls must
 * follow this order.
 */
fun InquiryScreenRoute(
    titleChange: (String) -> Unit,
    pageTitle: String,
    subtitleChange: (String) -> Unit,
    navController: NavHostController,
    viewModel: InquiryViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    titleChange(pageTitle)
    subtitleChange("")
    InquiryScreen(
        navController = navController,
        viewModel = viewModel,
    )
}
