/*
 * Click handler for a calculator list row: it ignores the row index and navigates to the
 * calculator detail route, with the item's id appended after a slash.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.AddChargeCalculator

internal class CalculatorItemClick(
    private val navController: NavHostController
) : (Int, AddChargeCalculator) -> Unit {
    override fun invoke(index: Int, item: AddChargeCalculator) {
        navController.navigate(
            Routes.AdditionalChargesCalculator.route + "/" +
                    item.itemId
        )
    }
}
