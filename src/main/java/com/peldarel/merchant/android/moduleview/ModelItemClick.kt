/*
 * On a model tap, logs a SHOW action through a new CoreAPI instance, using the module, selected
 * category and model names. It then stores the model as selected. After that it pops back past the
 * category search route, or steps up once if that route is absent.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.TechSpecModel

internal class ModelItemClick(
    private val viewModel: TechSpecViewModel,
    private val navController: NavHostController,
) : (TechSpecModel) -> Unit {
    override fun invoke(it: TechSpecModel) {
        CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedCategory.name, it.name, LogAction.SHOW, 2)
        viewModel.selectedModel = it
        if (!navController.popBackStack(Routes.SearchCategory.route, true)) {
            navController.navigateUp()
        }
    }
}
