/*
 * Handles a model pick. It logs a show event for the module, calculator and model through CoreAPI,
 * stores the model name as the view model's selected model, then navigates up.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class ModelSelected(
    private val viewModel: AdditionalChargesViewModel,
    private val calc: AddChargeCalculator,
    private val navController: NavHostController
) : (Int, String) -> Unit {
    override fun invoke(index: Int, model: String) {
        CoreAPI().feedLog(
            viewModel.moduleName,
            calc.name,
            model,
            LogAction.SHOW,
            2
        )
        viewModel.selectedModel = model
        navController.navigateUp()
    }
}
