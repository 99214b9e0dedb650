/*
 * Composes the category-selection destination. On each composition it sets the title to the
 * localized select-category text and the subtitle to the view model's page title, clears the app
 * bar actions, then shows the category screen. Tapping a category runs NavigateToErrorCodes, which
 * records the choice in the view model before navigating.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.selectCategory
import com.mellarix.daikinkmm.L

internal class AppliedErrorCodeCategoryContent(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val viewModel: AppliedErrorCodeViewModel,
    private val appBarState: AppBarState,
    private val navController: NavHostController
) {
    @Composable
    fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
titleChange(L.appliedErrorCode.title.selectCategory())
subtitleChange(viewModel.pageTitle)
// Clearing actions removes any share button installed by the main destination, which sets its own
// actions.
appBarState.actions = {}
AECCategoryScreen(onItemClick = NavigateToErrorCodes(viewModel, navController), list = viewModel.categories)
    }
}
