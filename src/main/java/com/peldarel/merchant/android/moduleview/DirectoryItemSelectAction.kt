/*
 * Handler for picking an entry in the list that stores it as the view model's selected directory,
 * then navigates to the detail route.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.Directory

internal class DirectoryItemSelectAction (
    private val viewModel: DirectoryViewModel,
    private val navController: NavHostController,
    ) : (Directory) -> Unit {
    override fun invoke(directory: Directory): Unit {
        // This is stored before navigate, so the value is already in place when the detail route
        // composes.
        viewModel.selectedDirectory.value = directory
        navController.navigate(Routes.DirectoryDetail.route)
    }
}
