/*
 * Handles a click on a history entry: in edit mode it flips that entry's selection flag, otherwise
 * it opens the entry's review screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.ChillerCalculatorResult

internal class HistoryItemClick(
    private val viewModel: ChillerEfficiencyHistoryModel,
    private val index: Int,
    private val navController: NavHostController,
    private val result: ChillerCalculatorResult,
) : (String) -> Unit {

    /**
     * The string argument is ignored. The review route is the base route, "/" and the itemId, so
     * itemId 42 gives "<route>/42".
     */
    override operator fun invoke(it: String) {
        if (viewModel.appBarEditing) {
            viewModel.selectedList[index] = !viewModel.selectedList[index]
        } else {
            navController.navigate(
                Routes.ChillerEfficiencyHistoryReview.route + "/" + result.itemId
            )
        }
    }
}
