/*
 * Handles a tap in the category list: it stores the chosen category string in the shared view
 * model, then returns to the previous screen; the index is ignored.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

class CategorySelectedAction(private val viewModel: ElectricalConsumptionViewModel, private val navController: NavHostController): (Int, String) -> Unit {
    override operator fun invoke(index: Int, item: String) {
        viewModel.updateSelectedCategory(item)
        navController.navigateUp()
    }
}
