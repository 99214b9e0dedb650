/*
 * Selection callback that stores the chosen error code's name in the shared view model, then pops
 * this destination off the back stack.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.mellarix.daikinkmm.ErrorCode

internal class ServiceRequisitionErrorCodeSelected(
    private val viewModel: ServiceRequisitionViewModel,
    private val navController: NavHostController,
) : (ErrorCode) -> Unit {

    override fun invoke(code: ErrorCode) {
        viewModel.errorCode.value = code.name
        navController.navigateUp()
    }
}
