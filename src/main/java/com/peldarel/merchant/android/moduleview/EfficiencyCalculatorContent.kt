/*
 * Composable wrapper that forwards its view model and navigation controller to
 * EfficiencyCalculatorScreen, so the screen body can be passed as a plain lambda.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class EfficiencyCalculatorContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        EfficiencyCalculatorScreen(viewModel, navController)
    }
}
