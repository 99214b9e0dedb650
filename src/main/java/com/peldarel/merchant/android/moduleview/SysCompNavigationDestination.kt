/*
 * Composable entry for the model-search route. It reads the categoryNo argument, resolves it
 * through the view model, and sets the title to the category name or a no-result message and the
 * subtitle to pageTitle. Picking a model stores it as selectedModel, logs a SHOW action with the
 * module, category and model names, and then pops back past the category search.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.SysCompCategory
import com.mellarix.daikinkmm.noResult

internal class SysCompNavigationDestination(
    private val viewModel: SysCompViewModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        contentScope: AnimatedContentScope,
        naventry: NavBackStackEntry
    ) {
        val categoryNo = naventry.arguments?.getString("categoryNo")
        // A missing argument becomes an empty id, which categoryOf treats like any unknown id and
        // answers with null.
        val category = viewModel.categoryOf(categoryNo ?: "")
        if (category != null) {
            titleChange(category.name)
        } else {
            titleChange(L.general.message.noResult())
        }
        subtitleChange(
            pageTitle
        )
        // With no match, an empty SysCompCategory is passed so the screen still renders under the
        // no-result title.
        SysCompModelSearchScreen(
            category = category ?: SysCompCategory(),
        ) {
            viewModel.selectedModel.value = it
            // The log reads selectedCategory rather than the route's category, so it names
            // whatever the view model last selected.
            CoreAPI().feedLog(
                viewModel.moduleName,
                viewModel.selectedCategory.value.name,
                it.name,
                LogAction.SHOW,
                2
            )
            // Fall back to a plain "up" when the category search isn't on the back stack
            if (!navController.popBackStack(Routes.SearchCategory.route, true, false)) {
                navController.navigateUp()
            }
        }
    }
}
