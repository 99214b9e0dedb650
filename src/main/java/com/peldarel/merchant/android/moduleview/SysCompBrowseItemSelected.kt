/*
 * Handles a tap on a browse list item; any BaseItem that is neither a category nor a model is
 * ignored. Tapping a category stores it, clears the model and opens the model search for that
 * category. Tapping a model stores it, looks up its category in the view model, and leaves the
 * category search.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.BaseItem
import com.mellarix.daikinkmm.SysCompCategory
import com.mellarix.daikinkmm.SysCompModel

internal class SysCompBrowseItemSelected(
    private val viewModel: SysCompViewModel,
    private val navController: NavHostController,
) : (BaseItem) -> Unit {
    override fun invoke(it: BaseItem) {
        when (it) {
            is SysCompCategory -> {
                viewModel.selectedCategory.value = it
                // An empty model is stored so that a model picked under an earlier category does
                // not stay selected.
                viewModel.selectedModel.value = SysCompModel()
                navController.navigate(Routes.SearchModel.route + "/" + it.itemId)
            }

            is SysCompModel -> {
                viewModel.selectedModel.value = it
                viewModel.selectedCategory.value = viewModel.matchSelectedCategory(it.itemId)
                // popBackStack returns false when the category search route is not on the back
                // stack, so the code falls back to a single step up.
                if (!navController.popBackStack(Routes.SearchCategory.route, inclusive = true)) {
                    navController.navigateUp()
                }
            }
        }
    }
}
