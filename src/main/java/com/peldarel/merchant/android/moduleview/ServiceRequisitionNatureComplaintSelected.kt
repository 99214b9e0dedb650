/*
 * Callback that writes the picked complaint text into the shared view model's natureComplaint
 * state and navigates back one level.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

internal class ServiceRequisitionNatureComplaintSelected(
    private val viewModel: ServiceRequisitionViewModel,
    private val navController: NavHostController,
) : (String) -> Unit {

    override fun invoke(complaint: String) {
        viewModel.natureComplaint.value = complaint
        navController.navigateUp()
    }
}
