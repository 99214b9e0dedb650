/*
 * Composable destination for the calculator list. It sets the title to the module page title,
 * clears the subtitle, resets the view-model state and empties the app bar actions. It then shows
 * the calculators with a click handler that opens each one's detail route.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.DataList

internal class CalculatorListContent(
    private val titleChange: (String) -> Unit,
    private val viewModel: AdditionalChargesViewModel,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        titleChange(viewModel.pageTitle)
        subtitleChange("")

        // This runs on every composition of this destination, not only once when the screen is
        // entered.
        viewModel.resetState()

        appBarState.actions = CalculatorListAppBarActions.empty
        DataList(
            viewModel.calculators,
            CalculatorItemClick(navController),
            CalculatorItemLabel
        )
    }
}
