/*
 * Handles a category pick by storing it as selected and resetting the selected error code to a new
 * AppliedErrorCode. It then navigates to the code-selection route with the category's itemId
 * appended.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.AppliedErrorCode
import com.mellarix.daikinkmm.AppliedErrorCodeCategory

internal class NavigateToErrorCodes(
    private val viewModel: AppliedErrorCodeViewModel,
    private val navController: NavHostController
) : (AppliedErrorCodeCategory) -> Unit {
    override fun invoke(category: AppliedErrorCodeCategory) {
viewModel.selectedCategory.value = category
// Resetting before navigating stops a code from the previous category staying selected.
viewModel.selectedErrorCode.value = AppliedErrorCode()
// For itemId 7, the destination is the AECSelectCode route followed by "/7".
navController.navigate(Routes.AECSelectCode.route + "/" + category.itemId)
    }
}
