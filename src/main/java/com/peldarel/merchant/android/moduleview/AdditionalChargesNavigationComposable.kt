/*
 * Draws a navigation destination whose function type matches a route's content lambda: it reads a
 * calculator id from the back-stack arguments, looks that calculator up through the view model,
 * sets the app bar subtitle, title and actions, and lists the calculator's capacity labels for
 * selection.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectCapacity
import kotlin.Unit

internal class AdditionalChargesNavigationComposable(
    private val viewModel: AdditionalChargesViewModel,
    private val subtitleChange: (String) -> Unit,
    private val titleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, navBackStack: NavBackStackEntry) {
        // If the argument is missing, an empty id is still passed to calculatorOf, and a null
        // result draws nothing.
        val calcId = navBackStack.arguments?.getString("calcId") ?: ""
        val calculator = viewModel.calculatorOf(calcId)
        // The screen only appears when there is both a calculator and a capacity lookup; otherwise
        // the title, the subtitle and the list are all left untouched.
        if (calculator != null && calculator.modelCapacityLookup != null) {
            val items = calculator.modelCapacityLookup!!.capacityLabels
            // These callbacks run during composition, so they run again on every recomposition.
            subtitleChange(calculator.name)
            titleChange(L.additionalCharges.title.selectCapacity())
            appBarState.actions = {}
            DataList(
                items,
                CapacitySelected(viewModel, navController),
                CapacityLabel
            )
        }
    }
}
