/*
 * Click callback that pushes the error code list route onto the navigation back stack.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes

internal class ErrorCodeScreenNavigateToList(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Routes.ErrorCodeList.route)
    }
}
