/*
 * Draws the category search page. It sets the title and subtitle, then lists the view model's
 * categories in a search screen. Each pick goes through SysCompBrowseItemSelected, which updates
 * the view model and navigates. A loading overlay covers the page until a selection exists.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectCategory
import unnamed.CategorySearchScreen

internal class SysCompCategoryRoute(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val viewModel: SysCompViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The title is the localized model title passed through selectCategory, the same transform
        // the search placeholder uses.
        titleChange((L.model.title).selectCategory())
        subtitleChange(pageTitle)
        CategorySearchScreen(
            L.model.placeholder.selectCategory(),
            SysCompBrowseItemSelected(viewModel, navController),
            viewModel.categories,
        )
        // The loading screen shows only while neither a category nor a model is selected.
        if (viewModel.selectedCategory.value.itemId.isEmpty() &&
            viewModel.selectedModel.value.itemId.isEmpty()
        ) {
            LoadingScreen(isLoading = viewModel.isApiLoading) { }
        }
    }
}
