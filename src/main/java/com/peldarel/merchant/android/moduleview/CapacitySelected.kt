/*
 * Handles a capacity pick by storing the row index, not the label, in the view model, then
 * navigating back.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

internal class CapacitySelected(
    private val viewModel: AdditionalChargesViewModel,
    private val navController: NavHostController
) : (Int, String) -> Unit {
    override fun invoke(index: Int, label: String) {
        viewModel.selectedCapacityIndex = index
        navController.navigateUp()
    }
}
