/*
 * Navigates to the category-selection route when invoked, using only the navigation controller it
 * holds.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

import com.peldarel.merchant.android.common.Routes

internal class NavigateToSelectCategory(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
navController.navigate(Routes.AECSelectCategory.route)
    }
}
