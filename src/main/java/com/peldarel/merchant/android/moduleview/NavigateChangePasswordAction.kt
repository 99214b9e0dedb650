/*
 * Opens the change-password screen by navigating the given NavHostController to the route string
 * of Routes.ProfileChangePassword.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes

class NavigateChangePasswordAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Routes.ProfileChangePassword.route)
    }
}
