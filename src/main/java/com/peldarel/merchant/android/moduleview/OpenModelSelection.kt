/*
 * Callback that opens the model picker route, with its stored calcId appended after a slash as the
 * path segment.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

import com.peldarel.merchant.android.common.Routes

internal class OpenModelSelection(
    private val navController: NavHostController,
    private val calcId: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Routes.AdditionalChargesSelectModel.route + "/" +
                    calcId
        )
    }
}
