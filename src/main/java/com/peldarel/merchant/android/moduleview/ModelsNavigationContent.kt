/*
 * Renders the model category picker used as a navigation destination. On each composition it sets
 * the title and subtitle, then shows a searchable category list from the view model. Choosing a
 * TechSpecCategory stores it as the selected category before navigating to the model search route
 * with its item ID appended.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.TechSpecCategory
import com.mellarix.daikinkmm.searchCategory
import com.mellarix.daikinkmm.selectCategory
import unnamed.CategorySearchScreen

class ModelsNavigationContent(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val viewModel: ModelViewerViewModel,
    private val navController: NavHostController,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {
        titleChange(selectCategory(L.model.title))
        subtitleChange(pageTitle)
        CategorySearchScreen(
            placeholder = searchCategory(L.model.placeholder),
            onItemClick = {
                if (it is TechSpecCategory) {
                    // Storing the selection before navigating lets the next screen read it; items
                    // of other types are ignored.
                    viewModel.selectedCategory.value = it
                    navController.navigate(
                        Routes.SearchModel.route + "/${it.itemId}"
                    )
                }
            },
            list = viewModel.categories
        )
    }

}
