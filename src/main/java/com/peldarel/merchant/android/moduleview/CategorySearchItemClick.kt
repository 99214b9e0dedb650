/*
 * Handles taps on the category search list. A category tap stores the category and opens the model
 * search route with the category's itemId. A model tap stores the model and its matching category,
 * then leaves the search flow. Any other BaseItem is ignored.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.BaseItem
import com.mellarix.daikinkmm.TechSpecCategory
import com.mellarix.daikinkmm.TechSpecModel

internal class CategorySearchItemClick(
    private val viewModel: TechSpecViewModel,
    private val navController: NavHostController,
) : (BaseItem) -> Unit {
    override fun invoke(it: BaseItem) {
        if (it is TechSpecCategory) {
            viewModel.selectedCategory = it
            navController.navigate("${Routes.SearchModel.route}/${it.itemId}")
        } else if (it is TechSpecModel) {
            viewModel.selectedModel = it
            viewModel.selectedCategory = viewModel.matchSelectedCategory(it.itemId)
            // With inclusive true, SearchCategory is removed as well. The call returns false when
            // that route is not on the back stack, and navigateUp then goes back one step instead.
            if (!navController.popBackStack(Routes.SearchCategory.route, true)) {
                navController.navigateUp()
            }
        }
    }
}
