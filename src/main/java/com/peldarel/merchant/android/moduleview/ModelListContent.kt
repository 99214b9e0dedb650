/*
 * Composable destination that lists one calculator's models for selection. It resolves the
 * calculator from the calcId argument through the view model. It titles the page with the
 * select-model text, uses the calculator name as the subtitle and clears the app bar actions. It
 * then shows the models, with ModelSelected as the click handler.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.models
import com.mellarix.daikinkmm.selectModel

internal class ModelListContent(
    private val viewModel: AdditionalChargesViewModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        navBackStack: NavBackStackEntry
    ) {
        // A missing argument becomes an empty string; if no calculator matches, nothing is
        // rendered at all, with no toast or navigation back.
        val calcId = navBackStack.arguments?.getString("calcId")
            ?: ""
        val calculator = viewModel.calculatorOf(calcId)
        if (calculator != null) {
            val list = calculator.models()
            titleChange(selectModel(L.additionalCharges.title))
            subtitleChange(calculator.name)
            appBarState.actions = ModelListAppBarActions.empty
            DataList(
                list, ModelSelected(viewModel, calculator, navController),
                ModelLabel
            )
        }
    }
}
