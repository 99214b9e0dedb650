/*
 * Handles a tap in the model list: it stores the chosen ECModel in the view model, logs a SHOW
 * entry with its model number, then navigates back to the previous screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.ECModel
import com.mellarix.daikinkmm.LogAction

class ModelSelectedAction(private val viewModel: ElectricalConsumptionViewModel, private val navController: NavHostController): (Int, ECModel) -> Unit {
    override operator fun invoke(index: Int, item: ECModel) {
        viewModel.updateSelectedModel(item)
        // Logged after the model is stored, with tab number 2.
        CoreAPI().feedLog(viewModel.moduleName,viewModel.selectedCategory.value,  item.modelNo, LogAction.SHOW, level = 2)
        // Navigation happens last, after both the store and the log have run.
        navController.navigateUp()
    }
}
