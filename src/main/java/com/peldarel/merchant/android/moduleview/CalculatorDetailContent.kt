/*
 * Renders the detail screen for one additional-charge calculator as a composable navigation
 * destination. It reads the calcId argument from the back-stack entry and looks the calculator up
 * through the view model. When the calculator is found, it sets the app bar titles, stores the
 * calculator as the selected one, records a page view and draws the calculator screen. That screen
 * gets callbacks that open the model and capacity pickers. When no calculator matches, it shows an
 * error toast and navigates back.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.loading

internal class CalculatorDetailContent(
    private val viewModel: AdditionalChargesViewModel,
    private val subtitleChange: (String) -> Unit,
    private val titleChange: (String) -> Unit,
    private val navController: NavHostController,
    private val appBarState: AppBarState,
    private val context: Context
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        navBackStack: NavBackStackEntry
    ) {
        // A missing calcId argument falls back to an empty string, so the lookup always runs with
        // a non-null id.
        val calcId = navBackStack.arguments?.getString("calcId")
            ?: ""
        val calculator = viewModel.calculatorOf(calcId)
        if (calculator != null) {
            subtitleChange(viewModel.pageTitle)
            titleChange(calculator.name)

            // This runs on every recomposition, which keeps selectedCalc in the view model pointed
            // at the calculator this entry shows.
            viewModel.selectedCalc = calculator

            TrackPageView(viewModel.moduleName, calculator.name)

            // Both picker callbacks carry the same calcId, so the picker routes resolve the same
            // calculator; the choices they make come back here through selectedModel and
            // selectedCapacityIndex.
            AddChargeCalculatorScreen(
                calculator, navController = navController,
                appBarState = appBarState,
                selectedModel = viewModel.selectedModel,
                selectedCapacityIndex = viewModel.selectedCapacityIndex,
                onModelChangeClick = OpenModelSelection(navController, calcId),
                onCapacityChangeClick = OpenCapacitySelection(navController, calcId)
            )
        } else {
            // Unknown id: show an error toast and leave the screen instead of rendering it, once
            // as an effect rather than on every recomposition.
            LaunchedEffect(calcId) {
                Toast.makeText(
                    context,
                    loading(L.error.message),
                    Toast.LENGTH_SHORT
                )
                    .show()
                navController.navigateUp()
            }
        }
    }
}
