/*
 * Shows the list of models in one searched category. It reads the category number from the
 * navigation arguments, asks the view model for that category, and sets the title and a breadcrumb
 * subtitle. Picking a model stores it as selected and starts a lookup whose callback replaces the
 * search results and term. It then pops back past the category screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.noResult
import com.mellarix.daikinkmm.selectModel

internal class ModelSearchDestination(
    private val viewModel: ModelViewerViewModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, navBackStack: NavBackStackEntry) {
        // A missing argument or bundle gives an empty number, which is still passed to categoryOf.
        val categoryNo = navBackStack.arguments?.getString("categoryNo") ?: ""
        val category = viewModel.categoryOf(categoryNo)
        // An empty itemId shows the no-result title instead of the select-model title.
        val haveResult = category.itemId.isNotEmpty()
        if (haveResult) {
            titleChange.invoke(L.modelSearch.title.selectModel())
        } else {
            titleChange(L.general.message.noResult())
        }
        // For example, pageTitle "Specs" and category "Split" give "Specs > Split".
        subtitleChange.invoke("$pageTitle > ${category.name}")
        TechSpecModelSearchScreen(category = category, onItemClick = {
            viewModel.selectedModel.value = it
            viewModel.searchModelInfo(it.name) { result ->
                viewModel.searchResult.clear()
                viewModel.searchResult.addAll(result)
                viewModel.searchTerm.value = it.name
            }
            // Fall back to navigating up when the category screen is not on the back stack
            if (!navController.popBackStack(
                    Routes.SearchCategory.route,
                    inclusive = true
                )
            ) {
                navController.navigateUp()
            }
        })
    }
}
